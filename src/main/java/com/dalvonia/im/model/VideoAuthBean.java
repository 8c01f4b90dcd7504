package com.dalvonia.im.model;

/** Aliyun VOD play credentials of one video and its meta data. */
public class VideoAuthBean {
    private String playAuth;
    private VideoMetaBean videoMeta;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public VideoMetaBean getVideoMeta() {
        return videoMeta;
    }

    public static class VideoMetaBean {
        private String coverURL;

        public String getCoverURL() {
            return coverURL;
        }
    }
}
