/*
 * Singleton that holds the edit view, keyboard, keyboard handler, send listener and unicode emoji
 * sources given by the host screen. bindViews then wires the keyboard: an emoji replaces the edit
 * view's selection, delete sends a DEL key press, a sticker goes to the send listener as "[text]",
 * and the GIF and store buttons open screens through the handler. The setters must run before
 * bindViews, which reads the fields at that moment. destroy clears the view, handler and listener
 * references.
 */
package com.ixdetec.bqmmsdk.core;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;

import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.request.RequestConfig;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiDrawableSource;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiTabIconSource;
import com.valnezo.sdk.cache.DiskCache;
import com.valnezo.store.KeyboardHandler;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

/**
 * Binds the keyboard to the edit view: emojis are typed into it, stickers are sent, the GIF and
 * store buttons go to the keyboard handler.
 */
public final class BqmmManager {

    private static final BqmmManager sInstance = new BqmmManager();

    private DTStoreEditView mEditView;
    private DTStoreKeyboard mKeyboard;
    private KeyboardHandler mKeyboardHandler;
    private StickerSendListener mSendListener;
    private UnicodeEmojiDrawableSource mDrawableSource;
    private UnicodeEmojiTabIconSource mTabIconSource;

    public static BqmmManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, String appSecret, String region) {
        // Stores the application context for requests and prepares the disk cache.
        RequestConfig.init(context);
        DiskCache.init(context);
    }

    public DTStoreEditView getEditView() {
        return mEditView;
    }

    public void setEditView(DTStoreEditView editView) {
        mEditView = editView;
    }

    public void setKeyboard(DTStoreKeyboard keyboard, KeyboardHandler handler) {
        mKeyboard = keyboard;
        mKeyboardHandler = handler;
    }

    public void setStickerSendListener(StickerSendListener listener) {
        mSendListener = listener;
    }

    public void setUnicodeEmojiDrawableSource(UnicodeEmojiDrawableSource source) {
        mDrawableSource = source;
    }

    public void setUnicodeEmojiTabIconSource(UnicodeEmojiTabIconSource source) {
        mTabIconSource = source;
    }

    /**
     * Needs the edit view and the keyboard set.
     */
    public void bindViews() {
        // Copied into finals, so the listener keeps these objects even if the fields are later
        // replaced or cleared by destroy; a null keyboard or handler fails with
        // NullPointerException.
        final DTStoreKeyboard keyboard = mKeyboard;
        final DTStoreEditView editView = mEditView;
        final KeyboardHandler handler = mKeyboardHandler;
        keyboard.setEmojiSources(mDrawableSource, mTabIconSource);
        keyboard.setListener(new DTStoreKeyboard.Listener() {
            @Override
            public void onEmojiClick(String emoji) {
                Editable text = editView.getText();
                // TextView returns -1 when there is no cursor, so clamping to 0 puts the emoji at
                // the start then.
                int start = Math.max(editView.getSelectionStart(), 0);
                int end = Math.max(editView.getSelectionEnd(), 0);
                // A selection can run backwards, so min and max order the range; e.g. start 5 and
                // end 2 replace characters 2 to 5 with the emoji.
                text.replace(Math.min(start, end), Math.max(start, end), emoji);
            }

            @Override
            public void onDeleteClick() {
                // A full down-and-up pair makes the edit view delete as for a real key: the
                // selection, or the character before the cursor.
                editView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onStickerClick(WebEmoji sticker) {
                // The field is read at click time, so a listener set after bindViews still gets
                // stickers, and after destroy none does.
                if (mSendListener != null) {
                    mSendListener.onSendSticker("[" + sticker.getText() + "]");
                }
            }

            @Override
            public void onGifClick() {
                handler.openGifSearch(keyboard.getContext());
            }

            @Override
            public void onStoreClick() {
                handler.openStore(keyboard.getContext());
            }
        });
        // Asks the handler to fill the keyboard with sticker packages once the listener is in
        // place.
        handler.loadPackages(keyboard);
    }

    /**
     * The emoji sources stay set; bindViews needs fresh setters before it can run again.
     */
    public void destroy() {
        mEditView = null;
        mKeyboard = null;
        mKeyboardHandler = null;
        mSendListener = null;
    }
}
