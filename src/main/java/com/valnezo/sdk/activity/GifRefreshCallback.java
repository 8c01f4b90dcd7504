/*
 * Handles a refresh reply in auto-scroll mode by appending the gifs to the popup's shared list and
 * posting a main-thread redraw, while an error posts a step that closes the panel. Replies that
 * arrive outside auto-scroll mode are dropped.
 */
package com.valnezo.sdk.activity;

import android.os.Handler;
import android.os.Looper;

import com.valnezo.sdk.callback.GifListListener;

import java.util.ArrayList;

final class GifRefreshCallback implements GifListListener {
    final GifSearchPopup owner;

    GifRefreshCallback(GifSearchPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        if (!this.owner.autoScroll) {
            return;
        }

        // Unlike the paging callbacks, this neither advances the page counter nor checks for a
        // short page.
        this.owner.gifs.addAll(gifs);
        new Handler(Looper.getMainLooper()).post(new GifRefreshShowRunnable(this));
    }

    @Override
    public final void onError() {
        new Handler(Looper.getMainLooper()).post(new GifRefreshFailRunnable(this));
    }
}
