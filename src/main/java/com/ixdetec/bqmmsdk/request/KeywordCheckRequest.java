package com.ixdetec.bqmmsdk.request;

import com.valnezo.core.api.KeywordCheckCallback;

/**
 * A keyword check queued for the SDK core.
 */
public final class KeywordCheckRequest {

    public final String query;
    public final KeywordCheckCallback callback;

    public KeywordCheckRequest(String query, KeywordCheckCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
