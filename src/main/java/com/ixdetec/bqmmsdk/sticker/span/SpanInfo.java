package com.ixdetec.bqmmsdk.sticker.span;

import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.sticker.EmojiCallback;

/**
 * What an AnimatedSpan draws: the sticker, the key its view knows it by, and its size.
 */
public final class SpanInfo {

    final WebEmoji emoji;
    final String key;
    final EmojiCallback callback;
    final int width;
    final int height;

    public SpanInfo(WebEmoji emoji, String key, EmojiCallback callback, int width, int height) {
        this.emoji = emoji;
        this.key = key;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }
}
