package com.ixdetec.bqmmsdk.ui.emoji;

import android.graphics.drawable.Drawable;

/**
 * Custom icon of the emoji tab; null means the default.
 */
public interface UnicodeEmojiTabIconSource {

    Drawable getTabIcon();
}
