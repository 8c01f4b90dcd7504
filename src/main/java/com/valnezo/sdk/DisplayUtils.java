/*
 * Reads the screen size in pixels from the context's display metrics.
 */
package com.valnezo.sdk;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * size[0] = width, size[1] = height, in pixels.
     */
    public static void getScreenSize(Context context, int[] size) {
        // size needs at least two elements; the values are pixels of the current metrics, not dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels;
    }
}
