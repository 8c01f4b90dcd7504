package com.ixdetec.bqmmsdk.ui.emoji;

import android.graphics.drawable.Drawable;

/**
 * Custom images of unicode emojis; null means "draw it as text".
 */
public interface UnicodeEmojiDrawableSource {

    Drawable getDrawable(int codePoint);
}
