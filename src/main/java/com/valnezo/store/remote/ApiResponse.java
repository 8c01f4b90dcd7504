/*
 * Parses a JSON response body into error_code, message and expires_in, and keeps the parsed object
 * so subclass constructors can fill data from it. Malformed JSON leaves json null and every field
 * at its default.
 */
package com.valnezo.store.remote;

import org.json.JSONObject;

public abstract class ApiResponse<T> {
  T data;
  /**
   * Stays -1 when error_code is absent or null in the body.
   */
  private int errorCode = -1;
  private String message;
  private long expiresIn;
  private final JSONObject json;

  ApiResponse(String json) {
    JSONObject _json;
    try {
      _json = new JSONObject(json);
    } catch (Exception e) {
      e.printStackTrace();
      // A null json tells subclasses to skip filling data.
      _json = null;
    }

    this.json = _json;

    if (_json != null) {
      try {
        if (_json.has("error_code") && !_json.isNull("error_code")) {
          this.errorCode = _json.optInt("error_code", -1);
        }

        if (_json.has("message") && !_json.isNull("message")) {
          this.message = _json.optString("message", null);
        }

        if (_json.has("expires_in") && !_json.isNull("expires_in")) {
          // An absent expires_in leaves 0; -1 appears only when the field is present but cannot be
          // read as a number.
          this.expiresIn = _json.optLong("expires_in", -1);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final int getErrorCode() {
    return this.errorCode;
  }

  public final String getMessage() {
    return this.message;
  }

  final JSONObject getJson() {
    return this.json;
  }

  public final T getData() {
    return this.data;
  }

  public final long getExpiresIn() {
    return this.expiresIn;
  }
}
