/*
 * Base callback for store API calls that unwraps an ApiResponse. A non-null data payload goes to
 * onSuccess(data, expiresIn), and missing data is logged and turned into onFailure(404, ...). The
 * no-argument constructor uses ExecType.Current.
 */
package com.valnezo.store.remote;

import android.util.Log;

import com.valnezo.core.net.http.ApiRequest;
import com.valnezo.sdk.task.TaskCallback;

public abstract class ApiCallback<D> extends ApiRequest.Callback<ApiResponse<D>> {

  protected ApiCallback() {
    super(TaskCallback.ExecType.Current);
  }

  protected ApiCallback(TaskCallback.ExecType execType) {
    super(execType);
  }

  @Override
  protected void onSuccess(ApiResponse<D> userResponse) {
    // A null response reported as success is treated as a library error and thrown, not passed to
    // onFailure.
    if (userResponse == null) {
      throw new RuntimeException("Succeeded with null response.");
    }

    D data = userResponse.data;
    // Only the presence of data is checked here; error_code is ignored, so a non-zero code with
    // data still succeeds.
    if (data != null) {
      this.onSuccess(data, userResponse.getExpiresIn());
    } else {
      this.logError(userResponse);

      this.onFailure(404, "Response is empty or not right.");
    }
  }

  void logError(ApiResponse response) {
    Log.w("ValnezoStore", "Responded " + response.getErrorCode() + " " + response.getMessage());
  }

  @Override
  protected abstract void onFailure(int code, String message);

  protected abstract void onSuccess(D data, long expiresIn);
}
