// Stand-in for SmartSwipe (com.billy.android.swipe.SmartSwipe): wraps a view or an activity for swiping.
package com.billy.android.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SmartSwipe {

    /** Wraps the activity's whole window content. Call after setContentView. */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return wrap(decor.getChildAt(0));
    }

    /** Puts a SmartSwipeWrapper in the view's place, holding the view. */
    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) view.getParent();
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(view);
        if (parent != null) {
            parent.removeViewAt(index);
        }
        wrapper.setContentView(view);
        if (parent != null) {
            parent.addView(wrapper, index, params);
        }
        return wrapper;
    }
}
