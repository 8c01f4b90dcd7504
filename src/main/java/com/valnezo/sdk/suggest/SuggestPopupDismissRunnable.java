/*
 * Runs on the main thread after the current query returns no gifs, closing the controller's popup,
 * which is reached through the query callback and its text watcher.
 */
package com.valnezo.sdk.suggest;

/**
 * <p>Dismiss when we got empty</p>
 */
final class SuggestPopupDismissRunnable implements Runnable {
    private SuggestQueryCallback owner;

    SuggestPopupDismissRunnable(SuggestQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.popup.dismiss();
    }
}
