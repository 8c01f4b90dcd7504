package com.valnezo.sdk.suggest;

import android.text.TextUtils;

import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.callback.GifListListener;

import java.util.ArrayList;

/**
 * <p>Post the show</p>
 */
final class SuggestQueryCallback implements GifListListener {

    final SuggestTextWatcher owner;

    final String query;

    private final String requestedQuery;

    /**
     * <p>Default constructor</p>
     *
     * @param owner The owner
     * @param query The query
     */
    SuggestQueryCallback(SuggestTextWatcher owner, final String query) {
        this.owner = owner;
        this.query = query;
        this.requestedQuery = this.query;
    }

    @Override
    public final void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        // Only the reply for the latest typed text is applied.
        if (!TextUtils.equals(this.requestedQuery, owner.owner.keyword)) {
            // Ignore none-lasted
            return;
        }

        // Update last applied query
        owner.owner.appliedQuery = query;
        // appliedQuery is already updated here, even for empty results, so the same text is not
        // searched again.
        if (gifs != null && gifs.size() > 0) {
            // Set width
            owner.owner.popup.setWidth(owner.input.getContext()
                    .getResources().getDisplayMetrics().widthPixels);
            // If got any gif
            owner.anchor.getLocationOnScreen(owner.owner.location);
            // Copy the results
            owner.owner.results = gifs;
            // The popup is shown on the main thread.
            MainThread.handler.post(new SuggestPopupShowRunnable(this));
            return;
        } else {
            // Cleanup on dismiss
            MainThread.handler.post(new SuggestPopupDismissRunnable(this));
        }
    }

    /**
     * <p>On error</p>
     *
     * <p>Dismiss the popup</p>
     */
    @Override
    public final void onError() {
        // A failure leaves appliedQuery unchanged, so the same text can be searched again.
        MainThread.handler.post(new SuggestEmptyDismissRunnable(this));
    }
}
