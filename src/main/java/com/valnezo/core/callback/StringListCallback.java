package com.valnezo.core.callback;

import com.valnezo.core.api.GifLoadCallback;

/**
 * A GifLoadCallback receiving a list of strings (the hot keywords).
 */
public interface StringListCallback extends GifLoadCallback {
}
