/*
 * Turns a keyword check into a GIF search. If the check says the query exists, the stored query,
 * page and size are queued on the SDK handler as a non-trending list request. If not, the listener
 * gets an empty list at once and no search runs.
 */
package com.valnezo.sdk;

import com.valnezo.core.api.KeywordCheckCallback;
import com.valnezo.sdk.callback.GifListListener;
import com.ixdetec.baseframe.model.GifModel;
import com.ixdetec.bqmmsdk.request.GifListRequest;

import java.util.ArrayList;

/**
 * 表情请求回调
 *
 */
final class GifListCallback implements KeywordCheckCallback {

    private String query;
    private int p;
    private int size;
    private GifListListener callback;

    GifListCallback(final String query, final int p, final int size,
            final GifListListener callback) {
        this.query = query;
        this.p = p;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public final void onChecked(final boolean exists) {
        if (exists) {
            ValnezoSdk.instance.handler.obtainMessage(200,
                    new GifListRequest(false, query, p, size, callback)).sendToTarget();
        } else {
            callback.onGifsLoaded(new ArrayList<GifModel>());
        }
    }
}
