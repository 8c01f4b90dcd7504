package com.ixdetec.bqmmsdk.sticker;

/**
 * Told that a sticker's frames are needed again; stickerId is the view's state hash.
 */
public interface EmojiCallback {

    void onGifLoaded(String stickerId);
}
