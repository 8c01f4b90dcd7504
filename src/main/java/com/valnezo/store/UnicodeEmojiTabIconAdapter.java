/*
 * Adapts a DTStoreUnicodeEmojiTabIconProvider to the SDK's UnicodeEmojiTabIconSource, so the emoji
 * tab icon comes from the store's provider.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiTabIconSource;

final class UnicodeEmojiTabIconAdapter implements UnicodeEmojiTabIconSource {

  private DTStoreUnicodeEmojiTabIconProvider tabIconProvider;

  UnicodeEmojiTabIconAdapter(DTStoreUnicodeEmojiTabIconProvider tabIconProvider) {
    this.tabIconProvider = tabIconProvider;
  }

  @Override public final Drawable getTabIcon() {
    DTStoreUnicodeEmojiTabIconProvider tabIconProvider = this.tabIconProvider;
    // With no provider the SDK gets null, meaning no icon, instead of an exception.
    if (tabIconProvider != null) {
      return tabIconProvider.getIcon();
    }
    return null;
  }
}
