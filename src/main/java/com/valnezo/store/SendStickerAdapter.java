/*
 * Bridges the sticker SDK's send callback to the store's DTStoreSendMessageListener, passing each
 * sticker picture string through unchanged.
 */
package com.valnezo.store;

import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.ixdetec.bqmmsdk.core.StickerSendListener;

final class SendStickerAdapter implements StickerSendListener {
  private DTStoreSendMessageListener listener;

  SendStickerAdapter(DTStoreSendMessageListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onSendSticker(String stickerPic) {
    listener.onSendSticker(stickerPic);
  }
}
