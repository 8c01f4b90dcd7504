package com.valnezo.core.api;

import com.ixdetec.baseframe.model.GifModel;

import java.util.ArrayList;

/**
 * Result of a trending or search GIF request.
 */
public interface GifListResultCallback {

    void onSuccess(ArrayList<GifModel> models);

    void onFailure(int errorCode, String errorMsg);
}
