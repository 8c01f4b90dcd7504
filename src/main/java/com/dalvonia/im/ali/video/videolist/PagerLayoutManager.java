/*
 * Lays pages out vertically. A PagerSnapHelper, attached when the manager joins a RecyclerView,
 * snaps each fling or drag to one page. Whenever scrolling comes to rest, the adapter position of
 * the snapped child goes to the listener. This happens on every idle even if the page did not
 * change, so the listener must ignore repeats.
 */
package com.dalvonia.im.ali.video.videolist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Vertical list that snaps to one full-screen page and reports the page it settles on. */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPageSelectedListener mOnPageSelectedListener;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    void setOnPageSelectedListener(OnPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnPageSelectedListener != null) {
            // findSnapView returns null when no child is laid out, as with an empty list, and then
            // nothing is reported.
            View page = mSnapHelper.findSnapView(this);
            if (page != null) {
                mOnPageSelectedListener.onPageSelected(getPosition(page));
            }
        }
    }

    interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /** Told whether the page shown is the last one of the list. */
    public interface OnViewEndListener {
        void onEnd(boolean end);
    }
}
