package com.dalvonia.im.model;

/** QR code payload: status 1 = group, 2 = user; title is that id; meuserid made the code. */
public class QRBean {
    private int status;
    private String title;
    private String meuserid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeuserid() {
        return meuserid;
    }

    public void setMeuserid(String meuserid) {
        this.meuserid = meuserid;
    }
}
