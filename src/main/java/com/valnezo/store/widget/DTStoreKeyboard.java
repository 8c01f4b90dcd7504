/*
 * Builds a keyboard panel in code: a fixed-height grid over a bar of tabs that switch what the
 * grid shows. Tapping the emoji tab fills the grid with unicode emoji strings in eight columns,
 * and tapping a package tab fills it with that package's WebEmoji stickers in four columns, both
 * through one shared adapter. Grid taps go to the Listener by item type, and the fixed GIF, store
 * and delete tabs call it directly. Setting packages or emoji sources rebuilds the tab row, so the
 * emoji tab's icon and the package tabs follow the latest values.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.KeyboardHandler;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiDrawableSource;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiSet;
import com.ixdetec.bqmmsdk.ui.emoji.UnicodeEmojiTabIconSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker keyboard panel: a grid showing the unicode emojis or the stickers of one store
 * package, over a tab bar (emoji tab, one tab per package, GIF search, store, delete).
 */
public class DTStoreKeyboard extends LinearLayout {

    public interface Listener {
        void onEmojiClick(String emoji);

        void onDeleteClick();

        void onStickerClick(WebEmoji sticker);

        void onGifClick();

        void onStoreClick();
    }

    private static final int EMOJI_COLUMNS = 8;
    private static final int STICKER_COLUMNS = 4;

    private final GridView mGrid;
    private final LinearLayout mTabs;
    private final GridAdapter mAdapter = new GridAdapter();
    /**
     * Null until setListener is called, so every click handler checks it and does nothing without
     * one.
     */
    private Listener mListener;
    private UnicodeEmojiDrawableSource mDrawableSource;
    private UnicodeEmojiTabIconSource mTabIconSource;
    /**
     * Starts empty so the constructor's rebuildTabs can run before any packages are set, leaving
     * just the emoji tab.
     */
    private List<KeyboardHandler.StorePackage> mPackages = new ArrayList<>();

    public DTStoreKeyboard(Context context) {
        this(context, null);
    }

    public DTStoreKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        mGrid = new GridView(context);
        mGrid.setAdapter(mAdapter);
        // Stickers are WebEmoji and everything else the adapter holds is an emoji string, so the
        // else branch's String cast fits both item kinds.
        mGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener == null) {
                return;
            }
            Object item = mAdapter.getItem(position);
            if (item instanceof WebEmoji) {
                mListener.onStickerClick((WebEmoji) item);
            } else {
                mListener.onEmojiClick((String) item);
            }
        });
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFFFFFFF);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        mTabs = new LinearLayout(context);
        tabScroll.addView(mTabs);
        // Weight 1 with zero width lets the scrolling tab row take all space left over, keeping
        // the GIF, store and delete tabs at the right edge however many packages there are.
        bar.addView(tabScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tab("GIF", v -> {
            if (mListener != null) {
                mListener.onGifClick();
            }
        }));
        bar.addView(tab("+", v -> {
            if (mListener != null) {
                mListener.onStoreClick();
            }
        }));
        bar.addView(tab("\u232B", v -> {
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        }));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Tabs come first, then the grid is filled with emojis, so the keyboard opens on the emoji
        // tab.
        rebuildTabs();
        showEmojis();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Custom emoji images and emoji tab icon; either may be null.
     */
    public void setEmojiSources(UnicodeEmojiDrawableSource drawableSource, UnicodeEmojiTabIconSource tabIconSource) {
        mDrawableSource = drawableSource;
        mTabIconSource = tabIconSource;
        rebuildTabs();
        // Redraws the emoji cells already shown, so they pick up the new drawable source.
        mAdapter.notifyDataSetChanged();
    }

    public void setPackages(List<KeyboardHandler.StorePackage> packages) {
        // Keeps the given list itself; changes made to it later appear only after the next
        // rebuildTabs.
        mPackages = packages;
        rebuildTabs();
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }

    private void rebuildTabs() {
        mTabs.removeAllViews();
        TextView emojiTab = tab("\uD83D\uDE00", v -> showEmojis());
        // The text label stays unless a tab icon source is set and returns a drawable; then the
        // icon, 24dp square, replaces the text.
        Drawable icon = mTabIconSource == null ? null : mTabIconSource.getTabIcon();
        if (icon != null) {
            icon.setBounds(0, 0, dp(24), dp(24));
            emojiTab.setText("");
            emojiTab.setCompoundDrawables(icon, null, null, null);
        }
        mTabs.addView(emojiTab);
        // Tabs are rebuilt from scratch each time, so one tab per package follows the emoji tab in
        // list order.
        for (final KeyboardHandler.StorePackage storePackage : mPackages) {
            mTabs.addView(tab(storePackage.getName(), v -> showStickers(storePackage)));
        }
    }

    private void showEmojis() {
        mGrid.setNumColumns(EMOJI_COLUMNS);
        // Copied into a list of Object because the adapter holds emoji strings and stickers in one
        // list.
        mAdapter.setItems(new ArrayList<Object>(UnicodeEmojiSet.getEmojis()));
    }

    private void showStickers(KeyboardHandler.StorePackage storePackage) {
        mGrid.setNumColumns(STICKER_COLUMNS);
        mAdapter.setItems(new ArrayList<Object>(storePackage.getStickers()));
    }

    private TextView tab(String text, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(12), dp(8), dp(12), dp(8));
        tab.setTextSize(16);
        tab.setText(text);
        tab.setOnClickListener(listener);
        return tab;
    }

    private int dp(int dp) {
        // For example, at density 2.0 the grid's dp(200) is 400 px, and at 1.5 dp(24) rounds to 36
        // px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Emoji strings (drawn as text unless the drawable source has an image) or WebEmoji stickers.
     */
    private final class GridAdapter extends BaseAdapter {
        private List<Object> mItems = new ArrayList<>();

        void setItems(List<Object> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the list hand back only a recycled view of the same kind, which
            // keeps the casts of convertView in getView valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position) instanceof WebEmoji ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = mItems.get(position);
            if (item instanceof WebEmoji) {
                DTImageView view = (DTImageView) convertView;
                if (view == null) {
                    view = new DTImageView(getContext());
                    view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(72)));
                    view.setPadding(dp(4), dp(4), dp(4), dp(4));
                }
                String url = ((WebEmoji) item).getMainImage();
                // A recycled image view already showing this URL is not loaded again, so scrolling
                // back over stickers does not restart their loads.
                if (url != null && !url.equals(view.getUrl())) {
                    view.load(url, 0, 0, 0, false, null);
                }
                return view;
            }
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
            }
            String emoji = (String) item;
            // Only the string's first code point is handed to the drawable source, so an emoji
            // made of several code points is looked up by its first one.
            Drawable drawable = mDrawableSource == null ? null : mDrawableSource.getDrawable(emoji.codePointAt(0));
            if (drawable != null) {
                drawable.setBounds(0, 0, dp(28), dp(28));
                view.setText("");
                view.setCompoundDrawables(null, drawable, null, null);
            } else {
                view.setText(emoji);
                // Clearing the drawables matters for a recycled cell that last showed an image,
                // which would otherwise keep it next to the text.
                view.setCompoundDrawables(null, null, null, null);
            }
            return view;
        }
    }
}
