package com.valnezo.sdk.suggest;

import android.text.TextUtils;

import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.callback.GifListListener;

import java.util.ArrayList;

/**
 * <p>
 * Load data callback
 * </p>
 */
final class SuggestLoadCallback implements GifListListener {
    final SuggestController owner;
    private String query;
    final int page;

    /**
     * <p>
     * Default constructor
     * </p>
     *
     * @param owner
     *            The owner
     * @param query
     *            Target query
     * @param page
     *            Target page
     */
    SuggestLoadCallback(SuggestController owner, String query, int page) {
        this.owner = owner;
        this.query = query;
        this.page = page;
    }

    /**
     * <p>
     * Handle the data loading callback
     * </p>
     *
     * @param gifs
     *            Loaded gifs
     */
    @Override
    public final void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        // Accepted only if the query is still applied and no newer page was requested. Stale
        // replies just reset the loading flag.
        if (TextUtils.equals(query, owner.appliedQuery)
                && owner.requestedPage == page) {
            // A null or empty list ends paging.
            if (gifs != null && gifs.size() > 0) {
                // Set results, has more results
                owner.results = gifs;
                // Post the runnable for UI thread handler
                MainThread.handler.post(new SuggestResultShowRunnable(this, gifs));
                // The show runnable clears the loading flag on this path.
                return;
            } else {
                // No more for empty results
                owner.hasMore = false;
            }
        }

        // Reset the loading flag
        MainThread.handler.post(new SuggestEmptyRunnable(this));
    }

    /**
     * <p>
     * Handle the failing
     * </p>
     */
    @Override
    public final void onError() {
        // Page numbers and hasMore stay unchanged, so the next scroll retries the same page.
        MainThread.handler.post(new SuggestFailRunnable(this));
    }
}
