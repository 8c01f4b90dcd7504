package com.valnezo.sdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.callback.GifListListener;
import com.valnezo.sdk.callback.GifPanel;

import java.util.ArrayList;

/**
 * <p>Handles panel actions and trending page results for the gif search popup</p>
 */
class GifPageListener implements GifListListener, GifPanel {

    /**
     * Popup whose paging fields this listener reads and writes.
     */
    final GifSearchPopup owner;

    /**
     * <p>Default constructor</p>
     *
     * @param owner Hoster
     */
    GifPageListener(GifSearchPopup owner) {
        this.owner = owner;
    }

    /**
     * <p>Dismiss the owning popup</p>
     */
    @Override
    public final void showPanel() {
        this.owner.dismiss();
    }

    /**
     * <p>From {@link com.valnezo.sdk.callback.GifPanel}</p>
     *
     * @param text word from user input
     */
    @Override
    public final void setKeyword(String text) {
        this.owner.keyword = text;
        this.owner.updateLoadingState(false);
        this.owner.columns = 1;
        // Cleared so paging is allowed again; it is set once a page returns fewer than 30 gifs.
        this.owner.searching = false;
        this.owner.gifPanel.showLoading();
        // The callback keeps the keyword so that a reply for an older keyword can be dropped.
        ValnezoSdk.searchGifs(text, this.owner.columns, 30,
                true, new GifSearchCallback(this, text));
    }

    /**
     * <p>Handle a gif selected in {@link com.valnezo.sdk.callback.GifPanel}</p>
     *
     * @param gif gif image
     */
    @Override
    public final void addGif(com.ixdetec.baseframe.model.GifModel gif) {
        // Reports the current page count and the page size of 30 with the selected gif.
        ValnezoSdk.onGifSelected(this.owner.autoScroll, this.owner.lastKeyword,
                this.owner.columns, 30, gif);
        this.owner.dismiss();
    }

    /**
     * <p>Check if more gifs can be loaded</p>
     *
     * @return true if more gifs can be loaded
     */
    @Override
    public final boolean isShowing() {
        // True only while the last page was full and the popup is either trending or has a
        // keyword.
        return !this.owner.searching && (this.owner.autoScroll ||
                this.owner.keyword != null);
    }

    /**
     * <p>Load the next page of gifs</p>
     */
    @Override
    public final void loadNextPage() {
        // Nothing is requested in search mode until a first page has been shown.
        if (this.owner.autoScroll || !TextUtils.isEmpty(this.owner.lastKeyword)) {
            if (this.owner.autoScroll) {
                // Asks for page columns + 1; columns is advanced only when that page arrives.
                ValnezoSdk.requestTrendingGifs(this.owner.columns +
                        1, 30, this);
            } else {
                ValnezoSdk.searchGifs(this.owner.lastKeyword,
                        this.owner.columns + 1, 30,
                        true, new GifNextPageCallback(this));
            }
        }
    }

    /**
     * <p>Handle gif loaded</p>
     *
     * @param gifs gifs
     */
    @Override
    public void onGifsLoaded(ArrayList<com.ixdetec.baseframe.model.GifModel> gifs) {
        // Trending pages are ignored once the popup has left trending mode.
        if (!this.owner.autoScroll) {
            return;
        }

        if (gifs.size() < 30) {
            this.owner.searching = true;
        }

        // Counts the delivered page, so the next request asks for the one after it.
        this.owner.columns++;
        this.owner.gifs.addAll(gifs);
        // Panel updates are posted to the main looper and do not run on the calling thread.
        new Handler(Looper.getMainLooper()).post(new GifPageShowRunnable(this));
    }

    /**
     * <p>Handle gif load failing</p>
     */
    @Override
    public void onError() {
        new Handler(Looper.getMainLooper()).post(new GifPageFailRunnable(this));
    }
}
