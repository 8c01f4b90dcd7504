/*
 * Runs on the main thread after a refresh, logging and then redrawing the panel from the shared
 * list with both showGifs flags set to true.
 */
package com.valnezo.sdk.activity;

import android.util.Log;

final class GifRefreshShowRunnable implements Runnable {
    private GifRefreshCallback owner;

    GifRefreshShowRunnable(GifRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.e("POPWINDOW", "SHOWGIFS");
        this.owner.owner.gifPanel.showGifs(this.owner.owner.gifs, true, true);
    }
}
