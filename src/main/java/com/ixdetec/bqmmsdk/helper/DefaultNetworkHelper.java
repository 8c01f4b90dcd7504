/*
 * Answers the network check from ConnectivityManager: online only when an active network exists
 * and reports itself connected; a missing service or no active network gives false.
 */
package com.ixdetec.bqmmsdk.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnezo.sdk.helper.base.NetworkHelper;

/**
 * Online when the active network is connected.
 */
public final class DefaultNetworkHelper implements NetworkHelper {

    @Override
    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
