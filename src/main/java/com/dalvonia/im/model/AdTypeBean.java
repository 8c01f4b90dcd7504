/*
 * Read-only pair of a string type id and its title, with no setters.
 */
package com.dalvonia.im.model;

public class AdTypeBean {
    private String typeid;
    private String title;

    public String getTypeid() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }
}
