/*
 * Delivers keyword search results. On success, every returned model gets the same session id,
 * built for this non-trending query, and the whole list goes to the request's listener. On
 * failure, the error code and message are dropped and only onError is called.
 */
package com.valnezo.sdk;

import com.valnezo.core.api.GifListResultCallback;
import com.ixdetec.baseframe.model.GifModel;
import com.ixdetec.bqmmsdk.request.GifListRequest;

import java.util.ArrayList;

/**
 * 搜索表情回调
 *
 */
final class SearchCallback implements GifListResultCallback {

    private ValnezoSdk owner;
    private GifListRequest request;

    SearchCallback(final ValnezoSdk paramValneZoCoreImpl,
            final GifListRequest param) {
        this.owner = paramValneZoCoreImpl;
        this.request = param;
    }

    @Override
    public final void onSuccess(final ArrayList<GifModel> models) {
        final String sessionId = SdkCore.createSessionId(false, request.query);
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
