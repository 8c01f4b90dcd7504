/*
 * Reads the parsed hot-keyword response and reports either the keyword list or the failure to a
 * GifLoadCallback. Transport failures pass straight through with their code.
 */
package com.valnezo.sdk;

import com.valnezo.core.api.GifLoadCallback;
import com.valnezo.core.net.http.Callbacks;
import com.valnezo.sdk.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the hot keyword response {"status":0,"data":["cat","dog"]} into a list of strings.
 */
final class GifLoadListenerAdapter extends Callbacks.ResponseCallback {

    private final GifLoadCallback mCallback;

    GifLoadListenerAdapter(ValnezoSdk owner, GifLoadCallback callback) {
        super(TaskCallback.ExecType.Current);
        mCallback = callback;
    }

    @Override
    protected void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        // A response without status counts as -1, so it fails with that code and the msg text.
        int status = json.optInt("status", -1);
        if (status != 0) {
            mCallback.onFailure(status, json.optString("msg"));
            return;
        }
        List<String> keywords = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A missing data array gives an empty success list; each entry is read as its string form.
        for (int i = 0; data != null && i < data.length(); i++) {
            keywords.add(data.optString(i));
        }
        mCallback.onSuccess(keywords);
    }

    @Override
    protected void onFailure(int code, String message) {
        mCallback.onFailure(code, message);
    }
}
