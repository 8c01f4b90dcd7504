package com.valnezo.sdk.suggest;

/**
 * <p>Post to UI thread when loading failed</p>
 */
final class SuggestFailRunnable implements Runnable {
    private SuggestLoadCallback owner;

    SuggestFailRunnable(SuggestLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only the flag is cleared, so the same page is requested again.
        owner.owner.loading.set(false);
    }
}
