package com.ixdetec.bqmmsdk.request;

import android.content.Context;

/**
 * The application context the SDK requests run with.
 */
public final class RequestConfig {

    private static Context sContext;

    private RequestConfig() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
