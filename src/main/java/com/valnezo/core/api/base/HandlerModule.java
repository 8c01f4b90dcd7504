package com.valnezo.core.api.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * A module that handles its messages on its own thread. initialize() runs once on that thread,
 * before the first message; its result code is passed to every handleMessage call.
 */
public abstract class HandlerModule {

    public final Handler handler;

    private boolean mInitialized;
    private int mStatus;

    protected HandlerModule() {
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
    }

    private void dispatch(Message msg) {
        if (!mInitialized) {
            mInitialized = true;
            mStatus = initialize();
            if (mStatus != 0) {
                Log.w("HandlerModule", "initialize failed: " + mStatus + " " + getDescription(mStatus));
            }
        }
        handleMessage(mStatus, msg);
    }

    protected abstract void handleMessage(int tag, Message msg);

    protected abstract int initialize();

    protected abstract String getDescription(int code);
}
