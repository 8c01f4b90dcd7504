/*
 * Picks which item of a vertical LinearLayoutManager list should be the play position while it
 * scrolls, choosing between the first visible item and the one after it by how far the first has
 * scrolled out. The last choice is kept in playPosition, and the OnToScroll callback runs only
 * when that choice changes, so repeated scroll events over the same item do not fire it again.
 */
package com.dalvonia.leiel_android_core.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OnItemScrollListener extends RecyclerView.OnScrollListener {

    private OnToScroll onToScroll;

    public OnToScroll getOnToScroll() {
        return onToScroll;
    }

    public void setOnToScroll(OnToScroll onToScroll) {
        this.onToScroll = onToScroll;
    }

    /**
     * Last chosen play position; it starts at 0, so no callback fires until the choice moves to
     * another item.
     */
    int playPosition = 0;


    /**
     * 根据第一个可见条目滚出的程度切换播放位置
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstView == null) {
                return;
            }
            // Scrolling down keeps the first item while more than a third of its height is still
            // on screen: with height 300, top -150 leaves 150 > 100 so it stays, and top -250
            // leaves 50 so the next item is chosen.
            if (dy > 0) {
                if (firstView.getTop() + firstView.getHeight() > firstView.getHeight() / 3) {

                    if (playPosition == firstVisibleItemPosition) {

                        return;
                    }
                    playPosition = firstVisibleItemPosition;

                } else {

                    if (layoutManager.getChildCount() < 2) {
                        return;
                    }

                    if (playPosition == firstVisibleItemPosition + 1) {

                        return;
                    }
                    playPosition = firstVisibleItemPosition + 1;

                }
                call(playPosition);

            }

            // Scrolling up uses a two-thirds bound instead, so the choice does not flip back and
            // forth around a single threshold.
            if (dy < 0) {
                if (firstView.getTop() + firstView.getHeight() < firstView.getHeight() * 2 / 3) {

                    if (playPosition == firstVisibleItemPosition + 1) {

                        return;
                    }
                    playPosition = firstVisibleItemPosition + 1;
                } else {
                    if (layoutManager.getChildCount() < 2) {
                        return;
                    }

                    if (playPosition == firstVisibleItemPosition) {

                        return;
                    }
                    playPosition = firstVisibleItemPosition;
                }
                call(playPosition);
            }
        }
    }


    private void call(int playPosition) {
        if (null != onToScroll) {
            onToScroll.toScroll(playPosition);
        }

    }


    public interface OnToScroll {
        void toScroll(int firstVisibleItemPosition);
    }
}
