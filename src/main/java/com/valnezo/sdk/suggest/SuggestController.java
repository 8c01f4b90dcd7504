package com.valnezo.sdk.suggest;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valnezo.sdk.DisplayUtils;
import com.valnezo.sdk.ValnezoSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>Controller for suggestion popup</p>
 */
public class SuggestController implements com.valnezo.sdk.popup.GifPopupWindow.Callback {

    // ----------------- FIELDS -------------------

    // Weak reference hold the instance
    private static WeakReference<SuggestController> instance;

    // Hold the edit text for query
    private WeakReference<EditText> inputRef;

    // Suggest popup widget
    com.valnezo.sdk.popup.GifPopupWindow popup;

    // Cached results
    ArrayList<com.ixdetec.baseframe.model.GifModel> results;

    // Suggest popup cached location
    final int[] location = {0, 0};

    // User input query
    String keyword = null;

    // The last applied keyword
    String appliedQuery = null;

    // The page user searched
    int requestedPage = 1;

    // The loaded page
    int loadedPage = 1;

    // Page size control
    int pageSize = 8;

    // Loading data in progress
    AtomicBoolean loading = new AtomicBoolean(false);

    // If has more page
    boolean hasMore = true;

    // Popup height derived from the screen size
    final int popupHeight;

    // ----------------- METHODS -------------------

    /**
     * <p>
     * Default constructor
     * </p>
     */
    public SuggestController(Context context) {
        // Each new controller replaces the static reference, so dismissPopup reaches only the most
        // recent one.
        instance = new WeakReference<SuggestController>(this);
        popup = new com.valnezo.sdk.popup.GifPopupWindow(context, this);
        int[] size = new int[2];
        DisplayUtils.getScreenSize(context, size);
        // The height is the shorter screen side divided by 4.5, e.g. 1080 x 1920 gives 240 px.
        popupHeight = (int) (Math.min(size[0], size[1]) / 4.5f);
        popup.setHeight(popupHeight);
        popup.setCallback(this);
    }

    /**
     * <p>
     * Global method to dismiss the popup
     * </p>
     */
    public static void dismissPopup() {
        // Does nothing once the controller has been collected.
        final SuggestController instanceObj = instance == null ? null : instance.get();
        if (instanceObj == null) {
            return;
        }

        com.valnezo.sdk.popup.GifPopupWindow popupObj = instanceObj.popup;

        if (popupObj == null) {
            return;
        }

        popupObj.dismiss();
    }

    /**
     * <p>
     * Bind the edit text of the view
     * </p>
     */
    public final void bindEditText(EditText input, View anchor) {
        // Held weakly so the controller does not keep the input alive.
        inputRef = new WeakReference<EditText>(input);
        // Each call adds new listeners, so binding the same input twice registers them twice.
        input.addTextChangedListener(new SuggestTextWatcher(this, input, anchor));
        input.addOnLayoutChangeListener(new SuggestLayoutListener(this, input));
    }

    /**
     * <p>Hide the popup when user hit the GIF</p>
     */
    public final void onItemSelected(com.ixdetec.baseframe.model.GifModel item, int position) {
        // Add usage
        ValnezoSdk.onGifSelected(false, this.appliedQuery,
                position, this.pageSize, item);
        // Hide the popup
        popup.dismiss();
        // Cleanup search input
        EditText inputObj = inputRef.get();
        // Skipped if the input was collected. Clearing fires the text watcher, which searches the
        // empty string unless it is already the applied query.
        if (inputObj != null) {
            inputObj.setText("");
        }
    }

    /**
     * <p>From {@link com.valnezo.sdk.popup.GifPopupWindow.Callback}</p>
     *
     * <p>Load data when touch the bottom</p>
     */
    @Override
    public void loadMore() {
        // False after an empty or short page.
        if (!hasMore) {
            return;
        }

        // Only one page request runs at a time. The flag is cleared by the posted result, empty or
        // failure runnable.
        if (!loading.compareAndSet(false, true)) {
            // Ignore is loading
            return;
        }

        // Recorded before the request so that replies for an older page can be recognised.
        requestedPage = loadedPage + 1;
        final int requestPage = requestedPage;
        // Snapshot of the query, compared when the reply arrives.
        final String requestQuery = appliedQuery;
        ValnezoSdk.searchGifs(requestQuery, requestPage, pageSize, false,
                new SuggestLoadCallback(this, requestQuery, requestPage));
    }
}
