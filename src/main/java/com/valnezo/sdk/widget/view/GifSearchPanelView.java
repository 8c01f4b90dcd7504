/*
 * Builds a GIF search panel in code: a row with a text field and Search and Close buttons, a
 * horizontal row of hot keyword buttons, a status line and a three-column grid. The panel keeps no
 * query or page state. Searches, keyword taps, grid taps, reaching the grid's end and Close all
 * call the GifPanel in panelCallbackRef. That GifPanel may be gone at any time, and the call is
 * then skipped. Results come back through showGifs as the full list so far. mLoadingMore blocks
 * further page requests from the moment one is asked until showGifs runs.
 */
package com.valnezo.sdk.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.callback.GifPanel;
import com.valnezo.sdk.widget.DTImageView;
import com.ixdetec.baseframe.model.GifModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The GIF search panel: a search box, hot keywords (shown with trending results) and a grid of
 * GIFs. User actions go to the GifPanel in panelCallbackRef.
 */
public class GifSearchPanelView extends LinearLayout {

    private static final int COLUMNS = 3;

    /**
     * Weak, so the panel does not keep its GifPanel alive; it is empty until the owner sets it.
     */
    public WeakReference<GifPanel> panelCallbackRef = new WeakReference<>(null);

    private final EditText mSearch;
    private final HorizontalScrollView mKeywordBar;
    private final LinearLayout mKeywords;
    private final TextView mStatus;
    private final GridView mGrid;
    private final GifAdapter mAdapter = new GifAdapter();
    /**
     * Set when a next page is requested and cleared only in showGifs.
     */
    private boolean mLoadingMore;

    public GifSearchPanelView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(8);

        LinearLayout searchRow = new LinearLayout(activity);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        mSearch = new EditText(activity);
        mSearch.setHint("Search GIFs");
        mSearch.setSingleLine(true);
        mSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action, not only the IME search key, runs the search and consumes the event.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        searchRow.addView(mSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        searchRow.addView(textButton("Search", v -> search()));
        searchRow.addView(textButton("Close", v -> dismissPanel()));
        addView(searchRow);

        mKeywordBar = new HorizontalScrollView(activity);
        mKeywords = new LinearLayout(activity);
        mKeywordBar.addView(mKeywords);
        addView(mKeywordBar);

        mStatus = new TextView(activity);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(padding, padding, padding, padding);
        addView(mStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGrid = new GridView(activity);
        mGrid.setNumColumns(COLUMNS);
        mGrid.setHorizontalSpacing(dp(2));
        mGrid.setVerticalSpacing(dp(2));
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener((parent, view, position, id) -> {
            GifPanel panel = panelCallbackRef.get();
            if (panel != null) {
                panel.addGif(mAdapter.getItem(position));
            }
        });
        mGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                GifPanel panel = panelCallbackRef.get();
                // True when the last visible item reaches the end of a non-empty list while the
                // panel is showing. For example, total 30, first 24 and visible 6 give 30 >= 30,
                // so the next page is asked for once, then blocked until showGifs.
                if (total > 0 && first + visible >= total && !mLoadingMore && panel != null && panel.isShowing()) {
                    mLoadingMore = true;
                    panel.loadNextPage();
                }
            }
        });
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Resets the panel for a new session: empty search, loading state.
     */
    public void prepare() {
        mSearch.setText("");
        mKeywordBar.setVisibility(VISIBLE);
        // Loading stays shown until the next showGifs call replaces it.
        showLoading();
    }

    public void showLoading() {
        mStatus.setText("Loading\u2026");
        mStatus.setVisibility(VISIBLE);
    }

    /**
     * Shows the whole list; firstPage scrolls back to the top, trending shows the hot keywords.
     */
    public void showGifs(ArrayList<GifModel> gifs, boolean firstPage, boolean trending) {
        // Clears the paging guard, so the end of the new list can request the following page.
        mLoadingMore = false;
        // Replaces the whole grid with the given list, so callers pass every page so far, not only
        // the new one.
        mAdapter.setGifs(gifs);
        mKeywordBar.setVisibility(trending ? VISIBLE : GONE);
        mStatus.setText("No GIFs found");
        // The "No GIFs found" text is set on every call but shown only for an empty list.
        mStatus.setVisibility(gifs.isEmpty() ? VISIBLE : GONE);
        if (firstPage) {
            // A new query jumps to the first item; later pages keep the current scroll position.
            mGrid.setSelection(0);
        }
    }

    public void setHotKeywords(List<String> keywords) {
        mKeywords.removeAllViews();
        for (final String keyword : keywords) {
            mKeywords.addView(textButton(keyword, v -> {
                // The field is filled first because search() reads the query from it.
                mSearch.setText(keyword);
                search();
            }));
        }
    }

    /**
     * Closes the popup holding this panel (GifPanel.showPanel dismisses it).
     */
    public void dismissPanel() {
        GifPanel panel = panelCallbackRef.get();
        // Nothing happens if the GifPanel is gone.
        if (panel != null) {
            panel.showPanel();
        }
    }

    public int getPanelHeight() {
        return getHeight();
    }

    private void search() {
        // Trimmed first; a blank query or a missing GifPanel does nothing.
        String query = mSearch.getText().toString().trim();
        GifPanel panel = panelCallbackRef.get();
        if (!query.isEmpty() && panel != null) {
            panel.setKeyword(query);
        }
    }

    private TextView textButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setPadding(dp(10), dp(8), dp(10), dp(8));
        button.setTextColor(0xFF1E88E5);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private final class GifAdapter extends BaseAdapter {
        private List<GifModel> mGifs = new ArrayList<>();

        void setGifs(List<GifModel> gifs) {
            // A copy, so later changes to the caller's list reach the grid only through another
            // setGifs call.
            mGifs = new ArrayList<>(gifs);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mGifs.size();
        }

        @Override
        public GifModel getItem(int position) {
            return mGifs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DTImageView view = (DTImageView) convertView;
            if (view == null) {
                view = new DTImageView(getContext());
                // Row height is the screen width divided by the column count; for example, 1080 px
                // gives 360 px rows. Spacing makes the cells slightly narrower than they are tall.
                int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
                view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, size));
                view.setBackgroundColor(0xFFEEEEEE);
            }
            String url = getItem(position).getUrl();
            // A recycled view that already shows this URL is not reloaded. A new URL starts a
            // load, and the Loader shows its result only while getUrl() still matches, so a late
            // result from an earlier row is dropped.
            if (url != null && !url.equals(view.getUrl())) {
                // Width and height 0 leave the grid's layout params unchanged; centre-crop fills
                // the cell.
                view.load(url, 0, 0, 0, true, null);
            }
            return view;
        }
    }
}
