/*
 * Read-only holder of one server reply: a success flag, a numeric code, the payload of type T and
 * two error texts.
 */
package com.dalvonia.leiel_android_net.net;

/** Response envelope: {"flag", "code", "data", "error", "errmsg"}. */
public class NetBean<T> {
    private boolean flag;
    private int code;
    private T data;
    private String error;
    private String errmsg;

    public boolean isFlag() {
        return flag;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
