// Stand-in for RongCloud's io.rong.imkit.emoticon.AndroidEmoji: emoji to text.
package io.rong.imkit.emoticon;

public class AndroidEmoji {

    /** Writes each emoji (pictographic code point) as text, e.g. "[emoji:1F600]". */
    public static String replaceEmojiWithText(String input) {
        if (input == null) return null;
        StringBuilder out = new StringBuilder();
        input.codePoints().forEach(cp -> {
            boolean emoji = cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF);
            if (emoji) out.append("[emoji:").append(Integer.toHexString(cp).toUpperCase()).append(']');
            else if (cp != 0xFE0F) out.appendCodePoint(cp);
        });
        return out.toString();
    }
}
