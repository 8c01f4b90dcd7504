/*
 * Holds one Handler bound to the main looper, shared for posting work to the UI thread.
 */
package com.valnezo.core.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the main thread.
 */
public final class TaskHandlers {

    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    private TaskHandlers() {
    }
}
