// Stand-in for SmartSwipe's com.billy.android.swipe.consumer.TranslucentSlidingConsumer: the
// content view follows the finger.
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class TranslucentSlidingConsumer extends SwipeConsumer {

    @Override
    protected void onDisplay(int direction, float distance, float progress) {
        mWrapper.getContentView().setTranslationY(distance);
    }
}
