/*
 * Finishes a first-page search on the main thread: it records the keyword as the last applied one,
 * which paging and selection later read, updates the gif view, logs the result count and redraws
 * the panel.
 */
package com.valnezo.sdk.activity;

import android.util.Log;

import java.util.ArrayList;

final class GifSearchShowRunnable implements Runnable {
    private GifSearchCallback owner;
    private ArrayList results;

    GifSearchShowRunnable(GifSearchCallback owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.lastKeyword = this.owner.keyword;
        this.owner.owner.owner.updateGifView(false);
        Log.e("POPWINDOW", "SHOWGIFS: " + this.results.size() + "张");
        this.owner.owner.owner.gifPanel.showGifs(this.owner.owner.owner.gifs, true, false);
    }
}
