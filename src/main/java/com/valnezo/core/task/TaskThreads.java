/*
 * Starts one shared background HandlerThread when the class loads, so its looper is ready for
 * handlers built on it.
 */
package com.valnezo.core.task;

import android.os.HandlerThread;

/**
 * The SDK's shared background looper thread.
 */
public final class TaskThreads {

    public static final HandlerThread backgroundThread = new HandlerThread("valnezo-background");

    static {
        backgroundThread.start();
    }

    private TaskThreads() {
    }
}
