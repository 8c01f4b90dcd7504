/*
 * Runs on the main thread to redraw the panel with the accumulated list after a trending page
 * arrives, passing false and then true as the two showGifs flags.
 */
package com.valnezo.sdk.activity;

import android.util.Log;

final class GifPageShowRunnable implements Runnable {
    private GifPageListener owner;

    GifPageShowRunnable(GifPageListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.e("POPWINDOW", "SHOWGIFS");
        this.owner.owner.gifPanel.showGifs(this.owner.owner.gifs, false, true);
    }
}
