package com.dalvonia.im.model;

/** Content of an opened transfer/red-packet message. */
public class OpenTransferBean {
    private String tfid;
    private int state;

    public String getTfid() {
        return tfid;
    }

    public int getState() {
        return state;
    }
}
