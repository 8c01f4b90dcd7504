/*
 * Read-only holder for a video id, its upload auth and its upload address; none of the three has a
 * setter.
 */
package com.dalvonia.im.model;

/** Aliyun VOD upload credentials. */
public class VodUploadInfoBean {
    private String videoId;
    private String uploadAuth;
    private String uploadAddress;

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }
}
