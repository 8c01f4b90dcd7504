package com.dalvonia.im.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the translation service, which cannot be had here: the text comes back unchanged
 * through the callback, later on the main thread, as a real answer would.
 */
public class TranslateUtil {

    public void translate(Context context, String from, String to, final String text,
                          final TranslateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTranslateDone(text);
            }
        });
    }
}
