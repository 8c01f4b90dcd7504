// Stand-in for SmartSwipe's com.billy.android.swipe.listener.SimpleSwipeListener: no-op swipe callbacks.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class SimpleSwipeListener {

    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }

    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction,
            boolean settling, float progress) {
    }

    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
    }
}
