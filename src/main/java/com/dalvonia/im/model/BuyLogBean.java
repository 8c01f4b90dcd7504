/*
 * Read-only log row with an int type plus string title, time, figure and picture. figure is a
 * String, so any arithmetic on it needs parsing by the caller.
 */
package com.dalvonia.im.model;

/** A purchase log row: type >= 0 is income, below 0 spending. */
public class BuyLogBean {
    private int type;
    private String title;
    private String time;
    private String figure;
    private String pic;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getFigure() {
        return figure;
    }

    public String getPic() {
        return pic;
    }
}
