/*
 * Handles the server's reply to one event batch. Only a JSON reply with status 0 records the
 * upload time and commits the reader, which moves the store past the sent events and deletes
 * finished files. Any other status, a JSON parse error or an HTTP failure leaves the events to be
 * sent again. Each of these outcomes clears the uploading flag so a later request can start.
 */
package com.valnezo.core.event;

import android.util.Log;

import com.valnezo.core.net.http.Callbacks;
import com.valnezo.core.storage.Settings;
import com.valnezo.sdk.task.TaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback extends Callbacks.ResponseCallback {

    private Settings settings;
    /**
     * This is the time the upload attempt started, not when it finished, and UploadHandler
     * measures its 6-second and 24-hour checks from it.
     */
    private long uploadTime;
    private EventStore.EventReader reader;

    UploadCallback(TaskCallback.ExecType execType, Settings settings, long uploadTime, EventStore.EventReader reader) {
        super(execType);
        this.settings = settings;
        this.uploadTime = uploadTime;
        this.reader = reader;
    }

    @Override
    protected final void onSuccess(Object successRsp) {
        JSONObject jsonObject = (JSONObject) successRsp;

        try {
            int status = jsonObject.getInt("status");
            if (status == 0) {
                settings.put(Settings.Key.EVENT_UPLOAD_TIME, uploadTime);
                reader.commit();
                EventUploader.uploading.set(false);
                return;
            }

            Log.w("DT", "Upload failure, status: " + status + "; message: " + jsonObject.optString("msg"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        EventUploader.uploading.set(false);
    }

    @Override
    protected final void onFailure(int httpCode, String errorInfo) {
        Log.w("DT", "Failure, code: " + httpCode + "reason: " + errorInfo);
        EventUploader.uploading.set(false);
    }

}
