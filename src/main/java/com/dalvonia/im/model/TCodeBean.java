package com.dalvonia.im.model;

/** The user's TChat number. */
public class TCodeBean {
    private String tCode;

    public String getTCode() {
        return tCode;
    }
}
