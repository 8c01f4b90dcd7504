package com.valnezo.core.net.http;

import com.valnezo.sdk.task.TaskCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One call to the store API: sends it and hands the response body to a Callback.
 */
public final class ApiRequest {

    private ApiRequest() {
    }

    /**
     * Runs the request on the calling thread. A 2xx body is delivered as a string; anything else
     * becomes callFailure(http code or -1, reason).
     */
    static void send(String method, String url, byte[] body, Callback<String> callback) {
        try {
            HttpClient.Response response = HttpClient.execute(method, url, null, body);
            if (response.isSuccessful()) {
                callback.deliver(new String(response.body, StandardCharsets.UTF_8));
            } else {
                callback.callFailure(response.code, "HTTP " + response.code);
            }
        } catch (IOException e) {
            callback.callFailure(-1, e.toString());
        }
    }

    /**
     * A TaskCallback carrying a result: deliver(result) calls onSuccess(result) on the thread its
     * ExecType names.
     */
    public abstract static class Callback<T> extends TaskCallback {

        private T mResult;

        protected Callback(ExecType execType) {
            super(execType);
        }

        public final void deliver(T result) {
            mResult = result;
            callSuccess();
        }

        @Override
        protected final void onSuccess() {
            onSuccess(mResult);
        }

        protected abstract void onSuccess(T result);
    }
}
