/*
 * Runs on the main thread after a load-more reply that is stale or empty, and clearing the loading
 * flag lets loadMore start another request.
 */
package com.valnezo.sdk.suggest;

/**
 * <p>Restore the loading flag</p>
 */
final class SuggestEmptyRunnable implements Runnable {
    private SuggestLoadCallback owner;

    SuggestEmptyRunnable(SuggestLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.loading.set(false);
    }
}
