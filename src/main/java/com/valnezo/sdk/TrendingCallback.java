/*
 * Works like the search callback, but for trending results. On success, each model is stamped with
 * a session id made with the trending flag and a null query, and the list goes to the request's
 * listener. On failure, onError is called without the code or message.
 */
package com.valnezo.sdk;

import com.valnezo.core.api.GifListResultCallback;
import com.ixdetec.baseframe.model.GifModel;
import com.ixdetec.bqmmsdk.request.GifListRequest;

import java.util.ArrayList;

/**
 * 热门表情查询回调
 *
 */
final class TrendingCallback implements GifListResultCallback {

    private ValnezoSdk owner;
    private GifListRequest request;

    TrendingCallback(final ValnezoSdk paramValneZoCoreImpl,
            final GifListRequest param) {
        this.owner = paramValneZoCoreImpl;
        this.request = param;
    }

    @Override
    public final void onSuccess(final ArrayList<GifModel> models) {
        final String sessionId = SdkCore.createSessionId(true, null);
        for (final GifModel model : models) {
            model.setSessionId(sessionId);
        }
        request.callback.onGifsLoaded(models);
    }

    @Override
    public final void onFailure(final int errorCode, final String errorMsg) {
        request.callback.onError();
    }
}
