package com.valnezo.core.api;

import com.ixdetec.bqmmsdk.bean.WebEmoji;

import java.util.List;

/**
 * Result of a sticker search.
 */
public interface StickerSearchCallback {

    void onSuccess(List<WebEmoji> stickers);

    void onFailure(int code, String reason);
}
