/*
 * Static helpers that route store API requests. Each one fetches the published AccessTokenProvider
 * and hands off to its request methods with null query parameters, failing at once with
 * IllegalStateException when no provider is published.
 */
package com.valnezo.store.remote;

import android.util.Log;

import com.valnezo.core.net.http.ApiRequest;
import com.valnezo.store.AccessTokenProvider;

public class RemoteApi {

  /**
   * Throws until ValnezoStore.load() has published a provider, and again after destroy().
   */
  public static AccessTokenProvider getTokenProvider() {
    AccessTokenProvider provider = AccessTokenProvider.getInstance();
    if (provider == null) {
      throw new IllegalStateException("The ValnezoStore must be loaded before calling any remote API.");
    }
    return provider;
  }

  protected static void get(String path, ApiRequest.Callback<String> callback) {
    getTokenProvider().request(path, null, callback);
  }

  protected static void post(String path, byte[] params, ApiRequest.Callback<String> callback) {
    // The byte array is passed on as the request body, not as query parameters.
    getTokenProvider().requestWithBody(path, null, params, callback);
  }

  public static void logResponse(ApiResponse response) {
    // Uses the same tag and format as ApiCallback.logError, for callers outside that class.
    Log.w("ValnezoStore", "Responded " + response.getErrorCode() + " " + response.getMessage());
  }
}
