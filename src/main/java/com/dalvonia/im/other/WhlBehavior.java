/*
 * AppBarLayout behavior that skips the stop-of-nested-scroll handling while a fling is under way.
 * onNestedFling sets a flag, and onStopNestedScroll calls the parent logic only while that flag is
 * clear. The flag clears when a non-touch pre-scroll arrives, that is, once the fling itself feeds
 * scroll.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class WhlBehavior extends AppBarLayout.Behavior {
    /**
     * Set by a fling and cleared by the first non-touch pre-scroll; read only in
     * onStopNestedScroll.
     */
    private boolean isFlinging = false;

    public WhlBehavior() {
        super();
    }

    public WhlBehavior(Context context, AttributeSet attr){
        super(context, attr);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if(!this.isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // TYPE_NON_TOUCH marks scroll driven by a fling rather than a finger.
        if(type == ViewCompat.TYPE_NON_TOUCH) {
            this.isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        this.isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
