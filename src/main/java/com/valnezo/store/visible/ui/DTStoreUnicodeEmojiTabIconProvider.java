package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

/**
 * Implemented by the app to give the emoji tab its own icon; null keeps the default.
 */
public interface DTStoreUnicodeEmojiTabIconProvider {

    Drawable getIcon();
}
