// Stand-in for com.aliyun.vodplayer.media.AliyunPlayAuth (Aliyun VOD player SDK): a cloud video id with its play auth.
package com.aliyun.vodplayer.media;

/**
 * The builder's setters return nothing, so they cannot be chained; build copies vid, play auth and
 * quality into a fixed object.
 */
public class AliyunPlayAuth {
    private final String mVid;
    private final String mPlayAuth;
    private final String mQuality;

    private AliyunPlayAuth(AliyunPlayAuthBuilder builder) {
        mVid = builder.mVid;
        mPlayAuth = builder.mPlayAuth;
        mQuality = builder.mQuality;
    }

    public String getVid() {
        return mVid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public String getQuality() {
        return mQuality;
    }

    public static class AliyunPlayAuthBuilder {
        private String mVid;
        private String mPlayAuth;
        private String mQuality;

        public void setVid(String vid) {
            mVid = vid;
        }

        public void setPlayAuth(String playAuth) {
            mPlayAuth = playAuth;
        }

        public void setQuality(String quality) {
            mQuality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(this);
        }
    }
}
