/*
 * Wraps one status value, kept as a String and read-only.
 */
package com.dalvonia.im.model;

public class StatusBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
