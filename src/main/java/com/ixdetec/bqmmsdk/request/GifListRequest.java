package com.ixdetec.bqmmsdk.request;

import com.valnezo.sdk.callback.GifListListener;

/**
 * A trending (query null) or search page request queued for the SDK core.
 */
public final class GifListRequest {

    public final boolean trending;
    public final String query;
    public final int page;
    public final int size;
    public final GifListListener callback;

    public GifListRequest(boolean trending, String query, int page, int size, GifListListener callback) {
        this.trending = trending;
        this.query = query;
        this.page = page;
        this.size = size;
        this.callback = callback;
    }
}
