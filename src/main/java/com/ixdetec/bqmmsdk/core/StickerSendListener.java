package com.ixdetec.bqmmsdk.core;

/**
 * Told when the user picks a sticker in the keyboard; gets the sticker code, e.g. "[smile]".
 */
public interface StickerSendListener {

    void onSendSticker(String sticker);
}
