package com.dalvonia.im.model;

/** A red packet; uid is its sender. */
public class RedWalletBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
