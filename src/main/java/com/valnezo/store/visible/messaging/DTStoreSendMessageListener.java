package com.valnezo.store.visible.messaging;

import com.valnezo.sdk.model.DTImage;

/**
 * Implemented by the app to send what the user picked: a keyboard sticker (its code, e.g.
 * "[smile]") or a GIF.
 */
public interface DTStoreSendMessageListener {

    void onSendSticker(String sticker);

    void onSendDTImage(DTImage image);
}
