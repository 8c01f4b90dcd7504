package com.dalvonia.im.util;

/** Receives the result of TranslateUtil.translate. */
public interface TranslateCallback {
    void onTranslateDone(String translatedText);
}
