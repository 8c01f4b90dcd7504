// Stand-in for SmartSwipe's com.billy.android.swipe.SmartSwipeWrapper: a frame around the content
// view that hands drags to its consumers.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    private final List<SwipeConsumer> mConsumers = new ArrayList<>();
    private View mContentView;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    void setContentView(View contentView) {
        mContentView = contentView;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.attach(this);
        mConsumers.add(consumer);
        return consumer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        for (SwipeConsumer consumer : mConsumers) {
            intercept |= consumer.handleTouch(ev);
        }
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        for (SwipeConsumer consumer : mConsumers) {
            handled |= consumer.handleTouch(ev) || consumer.isEnabled();
        }
        return handled || super.onTouchEvent(ev);
    }
}
