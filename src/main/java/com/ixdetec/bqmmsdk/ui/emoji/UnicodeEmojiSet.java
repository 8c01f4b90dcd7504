package com.ixdetec.bqmmsdk.ui.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * The unicode emojis of the keyboard: by default U+1F600..U+1F64F (the emoticons block).
 */
public final class UnicodeEmojiSet {

    private static Object[] sEmojis;

    static {
        sEmojis = new Object[0x1F64F - 0x1F600 + 1];
        for (int i = 0; i < sEmojis.length; i++) {
            sEmojis[i] = 0x1F600 + i;
        }
    }

    private UnicodeEmojiSet() {
    }

    /**
     * Each element is an Integer code point or the emoji text itself.
     */
    public static void setEmojis(Object[] emojis) {
        sEmojis = emojis;
    }

    public static List<String> getEmojis() {
        List<String> emojis = new ArrayList<>(sEmojis.length);
        for (Object emoji : sEmojis) {
            emojis.add(emoji instanceof Integer ? new String(Character.toChars((Integer) emoji)) : String.valueOf(emoji));
        }
        return emojis;
    }
}
