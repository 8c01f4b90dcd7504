package com.ixdetec.bqmmsdk.request;

import org.json.JSONObject;

/**
 * An event queued for the SDK core.
 */
public final class EventRequest {

    public final String name;
    public final JSONObject params;

    public EventRequest(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }
}
