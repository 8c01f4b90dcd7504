/*
 * Fills data by passing the parsed body and the key "data" to the constructor. Absent or null
 * data, unparseable JSON or a constructor exception leaves data null.
 */
package com.valnezo.store.remote;

import com.valnezo.sdk.json.JsonConstructor;

import org.json.JSONObject;

public final class ObjectResponse<T> extends ApiResponse<T> {
  public ObjectResponse(String json, JsonConstructor<T> constructFromObject) {
    super(json);

    JSONObject _json = super.getJson();
    if (_json != null && _json.has("data") && !_json.isNull("data")) {
      try {
        this.data = constructFromObject.constructFromObject(_json, "data");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
