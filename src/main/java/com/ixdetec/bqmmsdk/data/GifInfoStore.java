package com.ixdetec.bqmmsdk.data;

import com.ixdetec.bqmmsdk.bean.WebGifInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Frame info of the decoded sticker GIFs, by GIF guid.
 */
public final class GifInfoStore {

    private static final GifInfoStore sInstance = new GifInfoStore();

    private final Map<String, WebGifInfo> mInfos = new HashMap<>();

    public static GifInfoStore getInstance() {
        return sInstance;
    }

    public synchronized void put(WebGifInfo info) {
        mInfos.put(info.getGifGuid(), info);
    }
}
