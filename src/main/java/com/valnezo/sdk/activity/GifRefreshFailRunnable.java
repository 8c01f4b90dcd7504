/*
 * Runs on the main thread after a failed refresh, logging the failure and closing the gif panel
 * through the owning popup.
 */
package com.valnezo.sdk.activity;

import android.util.Log;

final class GifRefreshFailRunnable implements Runnable {
    private GifRefreshCallback owner;

    GifRefreshFailRunnable(GifRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.e("POPWINDOW", "SHOWFAIL");
        this.owner.owner.gifPanel.dismissPanel();
    }
}
