package com.valnezo.sdk.suggest;

import java.util.ArrayList;

/**
 * <p>Post for UI thread</p>
 */
final class SuggestResultShowRunnable implements Runnable {

    private SuggestLoadCallback owner;

    private ArrayList results;

    SuggestResultShowRunnable(SuggestLoadCallback owner,
            ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    /**
     * A page shorter than pageSize (8) ends paging, while a full page allows another request.
     */
    @Override
    public final void run() {
        // Update loaded page
        owner.owner.loadedPage = owner.owner.requestedPage;
        owner.owner.loading.set(false);
        // Detect the data loaded
        owner.owner.hasMore = results.size() == owner.owner.pageSize;
        // Add to data set hold by popup
        owner.owner.popup.addGifs(owner.owner.results, owner.page);
    }
}
