/*
 * Shows suggested GIFs in a horizontally scrolling row inside a popup. setGifs clears the row and
 * starts again; addGifs appends one page, with each GIF in a square DTImageView. A scroll listener
 * calls Callback.loadMore when the visible end reaches the row's end. A tap calls onItemSelected
 * with the GIF and the page number it was added with.
 */
package com.valnezo.sdk.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnezo.sdk.widget.DTImageView;
import com.ixdetec.baseframe.model.GifModel;

import java.util.ArrayList;

/**
 * A one-row strip of suggested GIFs. Scrolling to its end asks for more; a tap reports the GIF
 * with the page it came from.
 */
public class GifPopupWindow extends PopupWindow {

    public interface Callback {
        void loadMore();

        void onItemSelected(GifModel item, int page);
    }

    private Callback mCallback;
    private final HorizontalScrollView mScroll;
    private final LinearLayout mItems;

    public GifPopupWindow(Context context, Callback callback) {
        super(context);
        mCallback = callback;
        mScroll = new HorizontalScrollView(context);
        mItems = new LinearLayout(context);
        mScroll.addView(mItems);
        setContentView(mScroll);
        setBackgroundDrawable(new ColorDrawable(0xF0FFFFFF));
        setOutsideTouchable(true);
        mScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // True when the right edge of the viewport reaches the row's width. It is checked on
            // every scroll change, so loadMore can run several times while the row stays at its
            // end. An empty row never asks.
            if (mItems.getChildCount() > 0 && mScroll.getScrollX() + mScroll.getWidth() >= mItems.getWidth()) {
                mCallback.loadMore();
            }
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Replaces the GIFs with the first page of a new query.
     */
    public void setGifs(String query, ArrayList<GifModel> gifs, int page) {
        mItems.removeAllViews();
        // Jumps back to the start, so the new query's first page is in view.
        mScroll.scrollTo(0, 0);
        addGifs(gifs, page);
    }

    public void addGifs(ArrayList<GifModel> gifs, final int page) {
        // Each item's side is the popup's own height, which makes the cells square; set the height
        // before adding GIFs.
        int size = getHeight();
        for (final GifModel gif : gifs) {
            DTImageView view = new DTImageView(mItems.getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            view.setPadding(2, 2, 2, 2);
            // page is captured for each call, so every item reports the page it arrived with, not
            // the latest one.
            view.setOnClickListener(v -> mCallback.onItemSelected(gif, page));
            mItems.addView(view);
            view.load(gif.getUrl(), size, size, 0, true, null);
        }
    }
}
