package com.valnezo.sdk.codec.gif;

/**
 * One logged event: app id, open id and its JSON payload.
 */
public final class EventRecord {

    private final String mAppId;
    private final String mOpenId;
    private final String mPayload;

    public EventRecord(String appId, String openId, String payload) {
        mAppId = appId;
        mOpenId = openId;
        mPayload = payload;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getPayload() {
        return mPayload;
    }
}
