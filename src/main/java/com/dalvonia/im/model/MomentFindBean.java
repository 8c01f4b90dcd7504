package com.dalvonia.im.model;

/** Id of the newest moment. */
public class MomentFindBean {
    private String id;

    public String getId() {
        return id;
    }
}
