// Stand-in for OkGo's com.lzy.okgo.model.Response: converted body, raw okhttp3 response and error.
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;
    private final okhttp3.Response mRawResponse;
    private final Throwable mException;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        mBody = body;
        mRawResponse = rawResponse;
        mException = exception;
    }

    public T body() {
        return mBody;
    }

    /** HTTP status, or -1 when there was no network answer (cache hit or failure). */
    public int code() {
        return mRawResponse == null ? -1 : mRawResponse.code();
    }

    public Throwable getException() {
        return mException;
    }

    public okhttp3.Response getRawResponse() {
        return mRawResponse;
    }
}
