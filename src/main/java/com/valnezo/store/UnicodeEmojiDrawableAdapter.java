/*
 * Adapts a DTStoreUnicodeEmojiDrawableProvider to the SDK's UnicodeEmojiDrawableSource, so the SDK
 * asks the store's provider for the drawable of each code point.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiDrawableSource;

final class UnicodeEmojiDrawableAdapter implements UnicodeEmojiDrawableSource {

  private DTStoreUnicodeEmojiDrawableProvider provider;

  UnicodeEmojiDrawableAdapter(DTStoreUnicodeEmojiDrawableProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Drawable getDrawable(int unicodeInt) {
    DTStoreUnicodeEmojiDrawableProvider provider = this.provider;
    // With no provider the SDK gets null, meaning no drawable, instead of an exception.
    if (provider != null) {
      return provider.getDrawableFromCodePoint(unicodeInt);
    }
    return null;
  }
}
