package com.valnezo.core.api;

/**
 * Tells whether a search keyword has any GIFs.
 */
public interface KeywordCheckCallback {

    void onChecked(boolean exists);
}
