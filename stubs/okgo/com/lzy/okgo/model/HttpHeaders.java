// Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders: ordered header name -> value map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        mHeaders.put(key, value);
    }

    public synchronized void put(HttpHeaders headers) {
        mHeaders.putAll(headers.getHeaders());
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(mHeaders);
    }
}
