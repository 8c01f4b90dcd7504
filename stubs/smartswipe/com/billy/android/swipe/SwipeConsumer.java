// Stand-in for SmartSwipe's com.billy.android.swipe.SwipeConsumer: tracks a vertical drag on the
// wrapper, reports progress (0..1 of the wrapper height) and settles open or closed on release.
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.billy.android.swipe.listener.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeConsumer {
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;

    private static final float OPEN_THRESHOLD = 0.3f;

    protected SmartSwipeWrapper mWrapper;
    private final List<SimpleSwipeListener> mListeners = new ArrayList<>();
    private int mEnabledDirections;
    private int mDirection;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private float mProgress;

    void attach(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
    }

    boolean isEnabled() {
        return mEnabledDirections != 0;
    }

    /** Dragging down from the top. */
    public SwipeConsumer enableTop() {
        mEnabledDirections |= DIRECTION_TOP;
        return this;
    }

    public SwipeConsumer enableVertical() {
        mEnabledDirections |= DIRECTION_TOP | DIRECTION_BOTTOM;
        return this;
    }

    public SwipeConsumer addListener(SimpleSwipeListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** Shows the drag: distance is signed along the drag direction, progress is 0..1. */
    protected abstract void onDisplay(int direction, float distance, float progress);

    protected void onOpened() {
    }

    /** Returns true while this consumer owns the gesture. */
    boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement is measured, and only top and bottom can be enabled,
                // while the library's consumers also take left and right drags.
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    int slop = ViewConfiguration.get(mWrapper.getContext()).getScaledTouchSlop();
                    int direction = dy > 0 ? DIRECTION_TOP : DIRECTION_BOTTOM;
                    if (Math.abs(dy) > slop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)
                            && (mEnabledDirections & direction) != 0
                            && !canScroll(mWrapper, mDownX, mDownY, direction == DIRECTION_TOP ? -1 : 1)) {
                        mDragging = true;
                        mDirection = direction;
                        mDownY = ev.getY();
                        for (SimpleSwipeListener listener : mListeners) {
                            listener.onSwipeStart(mWrapper, this, mDirection);
                        }
                    }
                    return mDragging;
                }
                float distance = mDirection == DIRECTION_TOP ? Math.max(0, dy) : Math.max(0, -dy);
                move(distance / Math.max(1, mWrapper.getHeight()), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle(mProgress > OPEN_THRESHOLD ? 1 : 0);
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    /** Whether a view under (x, y) can still scroll that way; it keeps the gesture then. */
    private static boolean canScroll(View view, float x, float y, int scrollDirection) {
        if (view.canScrollVertically(scrollDirection)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, localX - child.getLeft(), localY - child.getTop(), scrollDirection)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void move(float progress, boolean settling) {
        mProgress = Math.min(1, progress);
        float distance = mProgress * mWrapper.getHeight();
        onDisplay(mDirection, mDirection == DIRECTION_TOP ? distance : -distance, mProgress);
        for (SimpleSwipeListener listener : mListeners) {
            listener.onSwipeProcess(mWrapper, this, mDirection, settling, mProgress);
        }
    }

    private void settle(final float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                move((Float) animation.getAnimatedValue(), true);
            }
        });
        if (target == 1) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    for (SimpleSwipeListener listener : mListeners) {
                        listener.onSwipeOpened(mWrapper, SwipeConsumer.this, mDirection);
                    }
                    onOpened();
                }
            });
        }
        animator.start();
    }
}
