package com.ixdetec.bqmmsdk.request;

import com.valnezo.core.api.StickerSearchCallback;

/**
 * A sticker search queued for the SDK core.
 */
public final class StickerSearchRequest {

    public final String query;
    public final StickerSearchCallback callback;

    public StickerSearchRequest(String query, StickerSearchCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
