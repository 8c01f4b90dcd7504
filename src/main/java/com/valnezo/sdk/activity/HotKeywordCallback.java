/*
 * Hands the fetched hot keyword list straight to the gif panel, and on failure only logs the code
 * and reason, leaving the panel untouched.
 */
package com.valnezo.sdk.activity;

import android.util.Log;

import com.valnezo.core.callback.StringListCallback;

import java.util.List;

final class HotKeywordCallback implements StringListCallback {
    private GifSearchPopup owner;

    HotKeywordCallback(GifSearchPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(List<String> hotwords) {
        this.owner.gifPanel.setHotKeywords(hotwords);
    }

    @Override
    public final void onFailure(int code, String reason) {
        Log.w("Valnezo", "Hot keyword fetch failed " + code + " " + reason);
    }
}
