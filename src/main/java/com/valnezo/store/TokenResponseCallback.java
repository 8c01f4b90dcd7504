package com.valnezo.store;

import com.valnezo.core.net.http.Callbacks;
import com.valnezo.sdk.task.TaskCallback;

import org.json.JSONObject;

/**
 * Reads the token refresh response {"error_code":0,"message":"","data":{"access_token":"..",
 * "expires_in":7200}} into the provider, on the calling thread.
 */
final class TokenResponseCallback extends Callbacks.ResponseCallback {

    private final AccessTokenProvider mProvider;

    TokenResponseCallback(AccessTokenProvider provider) {
        super(TaskCallback.ExecType.Current);
        mProvider = provider;
    }

    @Override
    protected void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        mProvider.statusCode = json.optInt("error_code", -1);
        mProvider.message = json.optString("message");
        JSONObject data = json.optJSONObject("data");
        if (mProvider.statusCode == 0 && data != null && data.has("access_token")) {
            mProvider.token = new com.ixdetec.bqmmsdk.model.AccessToken(data.optString("access_token"),
                    data.optLong("expires_in"));
        }
    }

    @Override
    protected void onFailure(int code, String message) {
        mProvider.message = message;
    }
}
