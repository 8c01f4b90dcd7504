/*
 * Read-only record of one top-up request with its amount, time, text and proof; no field has a
 * setter, so values arrive by reflection or deserialization.
 */
package com.dalvonia.im.model;

/** A top-up request: state 0 pending, 1 done, -1 refused. */
public class PayLogBean {
    private int state;
    private String price;
    private String time;
    private String content;
    private String proof;

    public int getState() {
        return state;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getProof() {
        return proof;
    }
}
