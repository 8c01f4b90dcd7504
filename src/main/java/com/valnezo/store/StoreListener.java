package com.valnezo.store;

import com.valnezo.sdk.callback.OnGifSelectedListener;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;

/**
 * Hands a GIF picked in the SDK to the app's send listener, if one is set.
 */
final class StoreListener implements OnGifSelectedListener {

    private final ValnezoStore mStore;

    StoreListener(ValnezoStore store) {
        mStore = store;
    }

    @Override
    public void onGifSelected(DTImage image) {
        DTStoreSendMessageListener listener = mStore.sendMessageListener;
        if (listener != null) {
            listener.onSendDTImage(image);
        }
    }
}
