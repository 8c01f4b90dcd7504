/*
 * Variant of ApiCallback that judges success by error_code == 0 instead of by whether data is
 * present, so a zero code with null data still reaches onSuccess.
 */
package com.valnezo.store.remote;

import com.valnezo.sdk.task.TaskCallback;

public abstract class CodeCheckedCallback<D> extends ApiCallback<D> {
  public CodeCheckedCallback() {
  }

  public CodeCheckedCallback(TaskCallback.ExecType execType) {
    super(execType);
  }

  @Override
  protected void onSuccess(ApiResponse<D> userResponse) {
    if (userResponse != null) {
      if (userResponse.getErrorCode() == 0) {
        this.onSuccess(userResponse.data, userResponse.getExpiresIn());
      } else {
        this.logError(userResponse);
        // Any non-zero code, including the default -1 when error_code was absent, becomes
        // onFailure(500).
        this.onFailure(500, "Response code indicates an error.");
        return;
      }
    } else {
      // A null response is passed on as null data with expiresIn -1.
      onSuccess(null, -1L);
    }
  }

  @Override
  protected abstract void onSuccess(D data, long expiresIn);
}
