package com.valnezo.core.net.http;

import com.valnezo.sdk.task.TaskCallback;

/**
 * Callback types of HttpClient.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /**
     * Receives the parsed response (a JSONObject from JsonResponseParser).
     */
    public abstract static class ResponseCallback extends ApiRequest.Callback<Object> {

        protected ResponseCallback(TaskCallback.ExecType execType) {
            super(execType);
        }
    }
}
