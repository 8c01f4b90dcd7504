/*
 * Mutable record linking a sticker GIF guid and its package guid to the number of frames decoded
 * from it; the GIF guid is its key in GifInfoStore.
 */
package com.ixdetec.bqmmsdk.bean;

/**
 * Frame count of a decoded sticker GIF.
 */
public class WebGifInfo {

    private String mGifGuid;
    private String mPackageGuid;
    private int mGifFrameCount;

    public String getGifGuid() {
        return mGifGuid;
    }

    public void setGifGuid(String gifGuid) {
        mGifGuid = gifGuid;
    }

    public void setPackageGuid(String packageGuid) {
        mPackageGuid = packageGuid;
    }

    public void setGifFrameCount(int gifFrameCount) {
        mGifFrameCount = gifFrameCount;
    }
}
