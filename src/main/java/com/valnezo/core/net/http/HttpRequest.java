/*
 * Sends parameters as a URL-encoded form body and reports the JSON response through a
 * ResponseCallback; encode also builds query strings for other callers. The exchange and the
 * parsing happen in HttpClient.post on the calling thread.
 */
package com.valnezo.core.net.http;

import com.valnezo.core.net.http.parser.JsonResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded POST, run on the calling thread.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    public static void execute(String url, Map<String, String> params, Callbacks.ResponseCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
        HttpClient.post(url, headers, body, callback, new JsonResponseParser());
    }

    /**
     * "a=1&b=x%20y" from the map; null values are left out.
     */
    public static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            // Pairs follow the map's iteration order. An empty map, or one holding only null
            // values, yields an empty string.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
