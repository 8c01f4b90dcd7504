package com.valnezo.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for one field of an event log line, so it holds no comma or line break. null encodes as "".
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
