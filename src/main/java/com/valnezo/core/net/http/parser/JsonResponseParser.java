package com.valnezo.core.net.http.parser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Parses a response body into a JSONObject.
 */
public final class JsonResponseParser {

    public Object parse(byte[] body) throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }
}
