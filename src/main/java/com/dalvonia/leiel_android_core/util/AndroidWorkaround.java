/*
 * Reports whether the system configuration says the device shows a navigation bar, and keeps a
 * content view's height equal to the bottom edge of the window's visible frame, so the content
 * shrinks above a soft keyboard or navigation bar that covers the lower part of the window.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Keeps a screen's content above the navigation bar and the soft keyboard. */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        // getIdentifier returns 0 when the platform has no such bool resource, so the id check
        // guards the lookup and the answer is false then.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    /** Resizes content to the visible area whenever that area changes. */
    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last height applied; it starts at 0, so the first positive frame is always applied.
            private int mHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                content.getWindowVisibleDisplayFrame(rect);
                int height = rect.bottom;
                // Only a change is applied, because requestLayout causes another layout pass that
                // calls this listener again; a zero bottom is ignored.
                if (height != mHeight && height > 0) {
                    mHeight = height;
                    ViewGroup.LayoutParams params = content.getLayoutParams();
                    params.height = height;
                    content.requestLayout();
                }
            }
        });
    }
}
