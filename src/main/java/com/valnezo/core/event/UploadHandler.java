/*
 * Handles two message codes on the looper it is given. Code 101 appends the carried EventRecord to
 * the store. Code 100 starts at most one upload. When more than 6 seconds have passed since the
 * last successful upload, and either over 200 events are pending or a day has passed, it reads up
 * to 200 events. It then builds a JSON body from those that share the first event's app id and
 * open id, signs the headers and posts the body, leaving commit to UploadCallback. Any exception
 * thrown while handling is printed and swallowed.
 */
package com.valnezo.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valnezo.core.net.RequestSigner;
import com.valnezo.core.net.http.HttpClient;
import com.valnezo.core.net.http.parser.JsonResponseParser;
import com.valnezo.core.storage.Settings;
import com.valnezo.sdk.task.TaskCallback;
import com.valnezo.sdk.codec.gif.EventRecord;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadHandler extends Handler {

    UploadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 100:
                    String[] args = (String[]) message.obj;

                    Settings settings = Settings.getInstance();

                    long present = System.currentTimeMillis();
                    long last = settings.get(Settings.Key.EVENT_UPLOAD_TIME, 0L);

                    // For example, with the last upload 5 s ago nothing happens. At 10 s with 250
                    // pending the upload proceeds, and at 10 s with 50 pending it waits until
                    // 86,400,000 ms (24 h) have passed. A stored time of 0 lets the first attempt
                    // pass.
                    if (present - last > 6000) {
                        int pending = EventUploader.store.getPendingCount();

                        // compareAndSet is evaluated last, so the flag is taken only when an
                        // upload is due. If a batch is already in flight, the request is dropped
                        // rather than queued.
                        if ((pending > 200 || present - last > 86400000) && EventUploader.uploading.compareAndSet(false, true)) {


                            EventStore.EventReader reader = new EventStore.EventReader(EventUploader.store);

                            int expectCount = Math.min(200, pending);

                            List<EventRecord> events = reader.readEvents(expectCount);
                            if (events.size() > 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject();

                                    // The body is keyed to the first event's app id and open id.
                                    // Events with other ids are left out of it, yet commit still
                                    // moves past them, since the reader has already consumed them.
                                    String appId = events.get(0).getAppId();
                                    String openId = events.get(0).getOpenId();

                                    jsonObject.put("app_id", appId);
                                    jsonObject.put("openid", openId);

                                    JSONArray eventArray = new JSONArray();

                                    for (EventRecord event : events) {
                                        if (TextUtils.equals(event.getAppId(), appId) && TextUtils.equals(event.getOpenId(), openId)) {
                                            // Each payload has to be a JSON object string. A bad
                                            // one is skipped so the rest of the batch can still
                                            // be sent.
                                            try {
                                                eventArray.put(new JSONObject(event.getPayload()));
                                            } catch (JSONException badPayload) {
                                                badPayload.printStackTrace();
                                            }
                                        }
                                    }

                                    jsonObject.put("event_list", eventArray);

                                    HashMap<String, String> headers = new HashMap<>();
                                    // args holds the app id, secret and device id in the order
                                    // enqueueUpload packed them. The secret is passed only to
                                    // sign.
                                    RequestSigner.addCommonParams(headers, args[0], args[2]);
                                    headers.put("openid", openId);
                                    try {
                                        // If the hash algorithm is unavailable, the request is
                                        // still posted, just without a signature header.
                                        headers.put("signature", RequestSigner.sign("/event/callback", args[1], headers));
                                    } catch (NoSuchAlgorithmException ex) {
                                        ex.printStackTrace();
                                        Log.w("DT", "Wow...");
                                    }

                                    // present goes to the callback, so a successful reply stores
                                    // the start time of this attempt.
                                    HttpClient.post("https://api.vendor.example/private/v2/event/callback", headers, jsonObject.toString().getBytes(), new UploadCallback(TaskCallback.ExecType.Background, settings, present, reader), new JsonResponseParser());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // No request was posted, so the flag is released here.
                                    EventUploader.uploading.set(false);
                                }

                            } else {
                                // nothing to upload, release the flag
                                EventUploader.uploading.set(false);
                            }
                        }
                    }

                    break;
                case 101:
                    EventUploader.store.append((EventRecord) message.obj);
                    // Drops the message's reference to the event once it has been appended.
                    message.obj = null;
                    break;
            }
        } catch (Exception being) {
            being.printStackTrace();
        }

    }

}
