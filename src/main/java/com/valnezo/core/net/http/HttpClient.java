/*
 * Sends one blocking HTTP request over HttpURLConnection and returns its status and full body.
 * execute does the exchange. get and post wrap it: they treat a non-2xx status or any exception as
 * a failure, parse the body with the given parser, and hand the result to the callback's deliver,
 * all on the calling thread.
 */
package com.valnezo.core.net.http;

import com.valnezo.core.net.http.parser.JsonResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP over HttpURLConnection; callers run it off the main thread.
 */
public final class HttpClient {

    /**
     * Milliseconds, applied separately to connecting and to reading, so a request can wait up to
     * 15 s to connect and then up to 15 s on each read.
     */
    private static final int TIMEOUT = 15000;

    private HttpClient() {
    }

    public static final class Response {
        public final int code;
        public final byte[] body;

        Response(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        public boolean isSuccessful() {
            // Only 200 through 299 count, so 204 succeeds while 304 or 404 is reported as a
            // failure.
            return code >= 200 && code < 300;
        }
    }

    /**
     * Sends the request; headers and body may be null. Throws only when no response arrives.
     */
    public static Response execute(String method, String url, Map<String, String> headers, byte[] body)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            // The output stream can only be opened after setDoOutput(true); a null body leaves the
            // request without one.
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, where getInputStream
            // would throw; a null stream yields an empty body.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new Response(code, in == null ? new byte[0] : readAll(in));
        } finally {
            // Runs on every path, including thrown exceptions, so the connection is always
            // released.
            conn.disconnect();
        }
    }

    public static void post(String url, HashMap<String, String> headers, byte[] body,
            Callbacks.ResponseCallback callback, JsonResponseParser parser) {
        send("POST", url, headers, body, callback, parser);
    }

    public static void get(String url, Map<String, String> headers, Callbacks.ResponseCallback callback,
            JsonResponseParser parser) {
        send("GET", url, headers, null, callback, parser);
    }

    private static void send(String method, String url, Map<String, String> headers, byte[] body,
            Callbacks.ResponseCallback callback, JsonResponseParser parser) {
        Object parsed;
        try {
            Response response = execute(method, url, headers, body);
            if (!response.isSuccessful()) {
                callback.callFailure(response.code, "HTTP " + response.code);
                return;
            }
            parsed = parser.parse(response.body);
        } catch (Exception e) {
            // Network errors and parser exceptions, such as a body that is not JSON, are reported
            // with code -1.
            callback.callFailure(-1, e.toString());
            return;
        }
        // Called outside the try, so an exception raised on the success path is not reported again
        // as a failure.
        callback.deliver(parsed);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
