package com.dalvonia.im.other;

import java.nio.charset.Charset;

/**
 * Chinese to pinyin for the A-Z contact index. Each common Chinese character (GB2312 level 1,
 * which is ordered by pinyin) becomes the first letter of its pinyin; other text stays as it is.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    /** GB2312 zone-position codes where each initial's section starts; the last ends level 1. */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925,
            5249, 5590};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    private final Charset mGbk = Charset.forName("GBK");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** e.g. "张三" gives "zs", "Tom" gives "Tom"; null stays null. */
    public String getSpelling(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = c < 0x80 ? 0 : initial(c);
            out.append(initial == 0 ? c : initial);
        }
        return out.toString();
    }

    private char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(mGbk);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = INITIALS.length() - 1; i >= 0; i--) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return INITIALS.charAt(i);
            }
        }
        return 0;
    }
}
