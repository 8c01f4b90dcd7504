package com.valnezo.sdk.callback;

import com.valnezo.sdk.model.DTImage;

/**
 * Told when the user picks a GIF.
 */
public interface OnGifSelectedListener {

    void onGifSelected(DTImage image);
}
