/*
 * A store sticker parsed from JSON: guid, text, image URL, package id and an animated flag.
 * Setters let other code fill or replace fields and mark the sticker as an emoji or a web emoji.
 * Package id and guid together are the key under which EmojiCache stores the decoded frames.
 */
package com.ixdetec.bqmmsdk.bean;

import org.json.JSONObject;

/**
 * A sticker of a store package.
 */
public class WebEmoji {

    private String mGuid;
    private String mText;
    private String mMainImage;
    private String mPackageId;
    /**
     * Boxed, so a setter can store null; fromJson always stores true or false.
     */
    private Boolean mAnimated;
    private boolean mEmoji;
    private boolean mWebEmoji;

    /**
     * From {"guid":"..","text":"smile","main_image":"https://..","package_id":"..","is_animated":true}.
     */
    public static WebEmoji fromJson(JSONObject json) {
        WebEmoji emoji = new WebEmoji();
        // Missing keys become null, and a missing is_animated becomes false.
        emoji.mGuid = json.optString("guid", null);
        emoji.mText = json.optString("text", null);
        emoji.mMainImage = json.optString("main_image", null);
        emoji.mPackageId = json.optString("package_id", null);
        emoji.mAnimated = json.optBoolean("is_animated");
        return emoji;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public String getText() {
        return mText;
    }

    public String getMainImage() {
        return mMainImage;
    }

    public void setMainImage(String mainImage) {
        mMainImage = mainImage;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public void setIs_animated(Boolean animated) {
        mAnimated = animated;
    }

    public void setIsEmoji(boolean emoji) {
        mEmoji = emoji;
    }

    public void setWebEmoji(boolean webEmoji) {
        mWebEmoji = webEmoji;
    }
}
