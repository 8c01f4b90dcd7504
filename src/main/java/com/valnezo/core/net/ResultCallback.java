package com.valnezo.core.net;

import com.valnezo.core.api.ApiRequest;

/**
 * Asks the SDK core for the open id of the current user.
 */
public interface ResultCallback extends ApiRequest {

    void onResult(String openId);
}
