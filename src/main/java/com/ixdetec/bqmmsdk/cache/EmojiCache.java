/*
 * Process-wide LRU map from package id plus sticker guid to decoded frames. Entries are counted,
 * not sized, so 32 packages are kept whatever their bitmaps weigh.
 */
package com.ixdetec.bqmmsdk.cache;

import android.util.LruCache;

import com.ixdetec.bqmmsdk.emoji.GifPackage;

/**
 * Decoded sticker frames in memory, the 32 most recently used.
 */
public final class EmojiCache {

    private static final EmojiCache sInstance = new EmojiCache();

    private final LruCache<String, GifPackage> mCache = new LruCache<>(32);

    public static EmojiCache getInstance() {
        return sInstance;
    }

    public GifPackage get(String packageId, String guid) {
        // Keys join the ids with a slash, e.g. "p1/g7".
        return mCache.get(packageId + "/" + guid);
    }

    public void put(String packageId, String guid, GifPackage gifPackage) {
        mCache.put(packageId + "/" + guid, gifPackage);
    }
}
