package com.valnezo.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a T from JSON: from array[index], or from object[name].
 */
public interface JsonConstructor<T> {

    T constructFromArray(JSONArray array, int index) throws JSONException;

    T constructFromObject(JSONObject object, String name) throws JSONException;
}
