/*
 * Handles the first page of a keyword search by replacing the popup's gif list and posting a
 * main-thread step that shows it, while an error posts a step that closes the panel. Replies are
 * dropped while trending is shown, or when the popup's keyword no longer matches the one this
 * request was made for.
 */
package com.valnezo.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnezo.sdk.callback.GifListListener;

import java.util.ArrayList;

final class GifSearchCallback implements GifListListener {
    final GifPageListener owner;
    final String keyword;
    private String currentKeyword;

    GifSearchCallback(GifPageListener owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
        currentKeyword = this.keyword;
    }

    @Override
    public final void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        if (this.owner.owner.showTrending) {
            return;
        }

        if (!TextUtils.equals(currentKeyword, this.owner.owner.keyword)) {
            return;
        }

        // A first page shorter than 30 sets searching, so isShowing returns false and no next page
        // is requested.
        if (gifs.size() < 30) {
            this.owner.owner.searching = true;
        }

        // Clearing before adding means a new search replaces the earlier list instead of extending
        // it.
        this.owner.owner.gifs.clear();
        this.owner.owner.gifs.addAll(gifs);
        new Handler(Looper.getMainLooper()).post(new GifSearchShowRunnable(this, gifs));
    }

    @Override
    public final void onError() {
        new Handler(Looper.getMainLooper()).post(new GifPageFailRunnable(this.owner));
    }
}
