/*
 * Runs on the main thread to redraw the panel with the whole accumulated list after a keyword page
 * is appended.
 */
package com.valnezo.sdk.activity;

final class GifNextPageShowRunnable implements Runnable {
    private GifNextPageCallback owner;

    GifNextPageShowRunnable(GifNextPageCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.gifPanel.showGifs(this.owner.owner.owner.gifs, false, false);
    }
}
