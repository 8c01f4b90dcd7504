package com.valnezo.sdk.activity;

import android.util.Log;

final class GifPageFailRunnable implements Runnable {
    private GifPageListener owner;

    GifPageFailRunnable(GifPageListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.e("POPWINDOW", "SHOWFAIL");
        // A failed page closes the panel on the main thread.
        this.owner.owner.gifPanel.dismissPanel();
    }
}
