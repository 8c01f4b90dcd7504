package com.valnezo.core.net.http;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs authorized, signed calls against getBaseUrl() on one worker thread between start() and
 * close(). A failed authorize() is reported as callFailure(code, getErrorMessage(code)).
 */
public abstract class ApiClient {

    private ThreadPoolExecutor mExecutor;

    public void start() {
        mExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public void close() {
        mExecutor.shutdown();
    }

    /**
     * GET base + path with the signed params in the query.
     */
    public void request(String path, Map<String, String> params, ApiRequest.Callback<String> callback) {
        submit("GET", path, params, null, callback);
    }

    /**
     * POST base + path with the signed params in the query and body as the request body.
     */
    public void requestWithBody(String path, Map<String, String> params, byte[] body,
            ApiRequest.Callback<String> callback) {
        submit("POST", path, params, body, callback);
    }

    private void submit(final String method, final String path, final Map<String, String> params,
            final byte[] body, final ApiRequest.Callback<String> callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code = authorize();
                if (code != 0) {
                    callback.callFailure(code, getErrorMessage(code));
                    return;
                }
                String query;
                try {
                    query = HttpRequest.encode(signParams(path, params));
                } catch (Exception e) {
                    callback.callFailure(-1, e.toString());
                    return;
                }
                ApiRequest.send(method, getBaseUrl() + path + "?" + query, body, callback);
            }
        });
    }

    /**
     * Returns 0 when calls may go out, otherwise an error code.
     */
    protected abstract int authorize();

    protected abstract String getErrorMessage(int code);

    protected abstract String getBaseUrl();

    protected abstract Map<String, String> signParams(String path, Map<String, String> params)
            throws java.security.NoSuchAlgorithmException;
}
