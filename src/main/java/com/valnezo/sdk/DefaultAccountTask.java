package com.valnezo.sdk;

import android.util.Log;

/**
 * Runs on the main thread when the core starts before any user info was set.
 */
final class DefaultAccountTask implements Runnable {

    DefaultAccountTask(ValnezoSdk owner) {
    }

    @Override
    public void run() {
        Log.w("Valnezo", "No user info set (ValnezoStore.setUserInfo); events use the device id");
    }
}
