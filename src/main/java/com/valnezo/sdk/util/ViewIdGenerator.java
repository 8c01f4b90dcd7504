/*
 * Returns ids from View.generateViewId, which never clash with build-time resource ids.
 */
package com.valnezo.sdk.util;

import android.view.View;

public final class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    public static int generate() {
        return View.generateViewId();
    }
}
