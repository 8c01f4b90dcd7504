package com.valnezo.store;

import android.util.Log;

import com.valnezo.sdk.SdkManager;

import org.json.JSONObject;

/**
 * Logs the events the SDK records.
 */
final class SdkEventHandler implements SdkManager.EventHandler {

    @Override
    public void onEvent(String name, JSONObject params) {
        Log.d("ValnezoStore", "SDK event " + name + " " + params);
    }
}
