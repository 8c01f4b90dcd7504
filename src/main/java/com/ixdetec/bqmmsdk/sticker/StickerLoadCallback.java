package com.ixdetec.bqmmsdk.sticker;

import com.ixdetec.bqmmsdk.bean.WebEmoji;

/**
 * Hands a load result to the view's handler as message 101, tagged with the view state of the
 * request so a result for an older sticker is dropped.
 */
public final class StickerLoadCallback {

    private final StickerTextView mView;
    private final int mStateHash;

    public StickerLoadCallback(StickerTextView view) {
        mView = view;
        mStateHash = view.stateHash();
    }

    /**
     * emoji is null when loading failed.
     */
    public void onResult(WebEmoji emoji) {
        mView.handler.sendMessage(mView.handler.obtainMessage(101, mStateHash, 0, emoji));
    }
}
