/*
 * Posts work to UploadHandler on the shared background looper. Message 101 appends an event to the
 * store, and message 100 asks for an upload and carries the app id, secret and device id. init
 * must run before these messages are handled, because the handler reads store.
 */
package com.valnezo.core.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valnezo.core.task.TaskThreads;
import com.valnezo.sdk.codec.gif.EventRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventUploader {

    /**
     * Set while a batch is in flight so that only one upload runs at a time. It is cleared by
     * UploadCallback or when there is nothing to send.
     */
    static final AtomicBoolean uploading = new AtomicBoolean(false);

    private static final Handler handler = new UploadHandler(TaskThreads.backgroundThread.getLooper());
    static EventStore store;

    public static void init(Context context) {
        store = new EventStore(context);
    }

    public static void enqueueEvent(EventRecord event) {
        handler.sendMessage(handler.obtainMessage(101, event));
    }

    public static void enqueueUpload(String appId, String appSecret, String deviceId) {
        Message message = handler.obtainMessage(100, new String[]{appId, appSecret, deviceId});
        message.sendToTarget();
    }

}
