/*
 * Parses one GIF item from a JSON object into id, URL, size, text and ad flag, and carries a
 * session id set afterwards. It looks the URL up in the shared disk cache to find an already
 * downloaded file.
 */
package com.ixdetec.baseframe.model;

import com.valnezo.sdk.cache.DiskCache;

import java.io.File;

import org.json.JSONObject;

/**
 * One GIF of a trending or search page.
 */
public class GifModel {

    private String mId;
    private String mUrl;
    private int mWidth;
    private int mHeight;
    private String mText;
    private boolean mAd;
    /**
     * Not read from the JSON; only setSessionId sets it.
     */
    private String mSessionId;

    /**
     * From {"id":"..","url":"..","width":200,"height":150,"text":"..","is_ad":false}.
     */
    public static GifModel fromJson(JSONObject json) {
        GifModel model = new GifModel();
        // With a null fallback an absent key gives null, not an empty string; optInt and
        // optBoolean give 0 and false when absent.
        model.mId = json.optString("id", null);
        model.mUrl = json.optString("url", null);
        model.mWidth = json.optInt("width");
        model.mHeight = json.optInt("height");
        model.mText = json.optString("text", null);
        model.mAd = json.optBoolean("is_ad");
        return model;
    }

    public String getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getText() {
        return mText;
    }

    public boolean isAd() {
        return mAd;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * The downloaded copy of the GIF, or null if it is not in the disk cache.
     */
    public String getFilePath() {
        // No URL or no disk cache directory means no file.
        if (mUrl == null || DiskCache.getDirectory() == null) {
            return null;
        }
        File file = DiskCache.file(mUrl);
        // DiskCache.file gives the place for this URL, and its path is returned only if the file
        // exists there.
        return file.exists() ? file.getPath() : null;
    }
}
