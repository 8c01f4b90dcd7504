/*
 * Builds data from the data_list array by calling the constructor once per index; entries for
 * which it returns null are dropped.
 */
package com.valnezo.store.remote;

import com.valnezo.sdk.json.JsonConstructor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponse<T> extends ApiResponse<List<T>> {
  public ListResponse(String json, JsonConstructor<T> constructFromArray) {
    super(json);

    JSONObject _json = super.getJson();
    if (_json != null && _json.has("data_list") && !_json.isNull("data_list")) {
      try {
        JSONArray array = _json.getJSONArray("data_list");
        // An empty array, or one whose entries all construct to null, leaves data null, so
        // ApiCallback reports failure.
        if (array.length() > 0) {
          List<T> tList = new ArrayList<>(array.length());
          for (int i = 0; i < array.length(); ++i) {
            T t = constructFromArray.constructFromArray(array, i);
            if (t != null) {
              tList.add(t);
            }
          }

          // data is assigned only after the loop ends, so an exception partway through leaves it
          // null.
          if (tList.size() > 0) {
            this.data = tList;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
