/*
 * Decides, one gesture at a time, whether the refresh pull may take the touch. At DOWN the start
 * point is recorded. Once a MOVE has gone farther sideways than both the touch slop and its own
 * vertical distance, the layout stops intercepting for the rest of that gesture, so the child
 * keeps it. In every other case SwipeRefreshLayout's own interception decides.
 */
package com.dalvonia.im.ali.video.videolist;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Pull-to-refresh that leaves sideways drags to its children (horizontal lists, pagers). */
public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDraggingSideways;

    public AlivcSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDraggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDraggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                // With a slop of 8, a move 20 px right and 5 px down passes (20 > 8 and 20 > 5). A
                // move 20 px right and 30 px down does not, so a vertical pull can still start a
                // refresh.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDraggingSideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
