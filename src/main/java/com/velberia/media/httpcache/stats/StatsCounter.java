package com.velberia.media.httpcache.stats;

import android.content.Context;

/** Statistics counter: bytes served from the cache and from the network. */
public class StatsCounter {
    private final String mPackage;
    private long mCacheBytes;
    private long mNetBytes;

    public StatsCounter(Context context) {
        mPackage = context.getPackageName();
    }

    /** Adds one finished request and returns its log line. */
    public synchronized String record(String url, boolean fromCache, long bytes) {
        if (fromCache) {
            mCacheBytes += bytes;
        } else {
            mNetBytes += bytes;
        }
        return "app=" + mPackage + " url=" + url + " source=" + (fromCache ? "cache" : "net")
                + " bytes=" + bytes + " totalCache=" + mCacheBytes + " totalNet=" + mNetBytes;
    }
}
