/*
 * For each sticker, a task on HeavyExecutor fetches the main image through DiskCache, decodes it
 * into frames and stores them in EmojiCache under package id and guid, then reports to the
 * callback. The callback runs from that task; StickerLoadCallback passes it on to the view's
 * handler.
 */
package com.ixdetec.bqmmsdk.emoji;

import android.util.Log;

import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.sticker.StickerLoadCallback;
import com.valnezo.sdk.cache.DiskCache;
import com.valnezo.sdk.task.HeavyExecutor;

import java.io.IOException;
import java.util.List;

/**
 * Downloads (through the disk cache) and decodes sticker images into EmojiCache.
 */
public final class EmojiRequester {

    private static final EmojiRequester sInstance = new EmojiRequester();

    public static EmojiRequester getInstance() {
        return sInstance;
    }

    /**
     * Each sticker is reported on its own: the emoji when decoded, null when it failed.
     */
    public void request(List<WebEmoji> emojis, final StickerLoadCallback callback) {
        for (final WebEmoji emoji : emojis) {
            HeavyExecutor.execute(() -> {
                GifPackage gifPackage = null;
                try {
                    // Only IOException is caught; a file that decodes to no frames also ends as
                    // null.
                    gifPackage = GifPackage.decode(DiskCache.load(emoji.getMainImage()));
                } catch (IOException e) {
                    Log.w("EmojiRequester", "Sticker download failed: " + e);
                }
                // Cached before the callback, so the view finds the frames when it gets the
                // result.
                if (gifPackage != null) {
                    EmojiCache.getInstance().put(emoji.getPackageId(), emoji.getGuid(), gifPackage);
                }
                // Called once per sticker, failure included, so the callback gets one result for
                // every sticker given.
                callback.onResult(gifPackage != null ? emoji : null);
            });
        }
    }
}
