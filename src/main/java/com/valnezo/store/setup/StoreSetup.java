package com.valnezo.store.setup;

import android.content.Context;

import com.valnezo.sdk.cache.DiskCache;

/**
 * Store start-up: the disk cache its images load through.
 */
public final class StoreSetup {

    private StoreSetup() {
    }

    public static void init(Context context) {
        DiskCache.init(context);
    }
}
