package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

/**
 * Implemented by the app to draw unicode emojis with its own images; null keeps the text emoji.
 */
public interface DTStoreUnicodeEmojiDrawableProvider {

    Drawable getDrawableFromCodePoint(int codePoint);
}
