/*
 * Runs on the main thread and closes the controller's suggestion popup, reached through the query
 * callback and its text watcher.
 */
package com.valnezo.sdk.suggest;

/**
 * <p>Dismiss when loading failed</p>
 */
final class SuggestEmptyDismissRunnable implements Runnable {
    private SuggestQueryCallback owner;

    SuggestEmptyDismissRunnable(SuggestQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.popup.dismiss();
    }
}
