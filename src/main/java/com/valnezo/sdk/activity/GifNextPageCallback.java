/*
 * Receives a later page of keyword search results, appends it to the popup's shared gif list and
 * posts a redraw to the main thread, while an error posts a runnable that closes the panel.
 * Replies are dropped in auto-scroll mode or when the keyword has changed since the request.
 */
package com.valnezo.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnezo.sdk.callback.GifListListener;

import java.util.ArrayList;

final class GifNextPageCallback implements GifListListener {
    final GifPageListener owner;
    private final String keyword;

    GifNextPageCallback(GifPageListener owner) {
        this.owner = owner;
        // Captured at request time so that onGifsLoaded can tell a stale reply from a current one.
        this.keyword = this.owner.owner.lastKeyword;
    }

    @Override
    public final void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        if (this.owner.owner.autoScroll) {
            return;
        }

        if (!TextUtils.equals(this.owner.owner.lastKeyword, this.keyword)) {
            return;
        }

        // A page shorter than 30 sets searching, which makes isShowing return false, so no further
        // page is requested.
        if (gifs.size() < 30) {
            this.owner.owner.searching = true;
        }

        GifSearchPopup popup = this.owner.owner;
        popup.columns++;

        this.owner.owner.gifs.addAll(gifs);
        new Handler(Looper.getMainLooper()).post(new GifNextPageShowRunnable(this));
    }

    @Override
    public final void onError() {
        new Handler(Looper.getMainLooper()).post(new GifPageFailRunnable(this.owner));
    }
}
