/*
 * Follow row holding the target user id, nickname, picture and a status string. status is the only
 * field with a setter, so a caller can change it in place without rebuilding the row.
 */
package com.dalvonia.im.model;

/** A follow/fan row; status "0", "1" or "2" sets the follow button. */
public class FocusBean {
    private String to_userid;
    private String nickname;
    private String pic;
    private String status;

    public String getTo_userid() {
        return to_userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the value as given, with no check against the allowed values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
