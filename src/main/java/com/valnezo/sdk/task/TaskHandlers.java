package com.valnezo.sdk.task;

import android.os.Handler;
import android.os.Looper;

import com.valnezo.core.task.TaskThreads;

/**
 * Handlers of the main thread and of the SDK background thread.
 */
final class TaskHandlers {

    static final Handler uiHandler = new Handler(Looper.getMainLooper());
    static final Handler backgroundHandler = new Handler(TaskThreads.backgroundThread.getLooper());

    private TaskHandlers() {
    }
}
