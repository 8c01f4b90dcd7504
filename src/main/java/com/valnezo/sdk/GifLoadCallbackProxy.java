/*
 * Wraps a GifLoadCallback so that each result is posted to the main thread and reaches the target
 * there, whatever thread reported it.
 */
package com.valnezo.sdk;

import com.valnezo.core.api.GifLoadCallback;
import com.valnezo.core.task.TaskHandlers;

import java.util.List;

/**
 * Passes the results on to the main thread.
 */
final class GifLoadCallbackProxy implements GifLoadCallback {

    private final GifLoadCallback mTarget;

    GifLoadCallbackProxy(GifLoadCallback target) {
        mTarget = target;
    }

    @Override
    public void onSuccess(final List<String> keywords) {
        // The same list reference is posted, so the sender should not change it afterwards.
        TaskHandlers.uiHandler.post(() -> mTarget.onSuccess(keywords));
    }

    @Override
    public void onFailure(final int code, final String reason) {
        TaskHandlers.uiHandler.post(() -> mTarget.onFailure(code, reason));
    }
}
