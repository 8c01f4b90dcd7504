// Stand-in for SmartSwipe's com.billy.android.swipe.consumer.ActivitySlidingBackConsumer: the
// window content slides with the finger and a completed swipe finishes the activity.
package com.billy.android.swipe.consumer;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

public class ActivitySlidingBackConsumer extends SwipeConsumer {
    private final Activity mActivity;
    private float mRelativeMoveFactor = 1;

    public ActivitySlidingBackConsumer(Activity activity) {
        mActivity = activity;
    }

    /** How far the content moves per unit of finger travel. */
    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        mRelativeMoveFactor = factor;
        return this;
    }

    @Override
    protected void onDisplay(int direction, float distance, float progress) {
        mWrapper.getContentView().setTranslationY(distance * mRelativeMoveFactor);
    }

    @Override
    protected void onOpened() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }
}
