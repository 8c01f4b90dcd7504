package com.valnezo.sdk.helper.base;

import android.content.Context;

/**
 * Tells whether the device is online.
 */
public interface NetworkHelper {

    boolean isNetworkAvailable(Context context);
}
