/*
 * Gives every grid cell a 2 dp margin on all four sides, so neighbouring cells end up 4 dp apart
 * and the outer cells 2 dp from the list edge.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/** A small gap around each cell of a grid. */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridDividerItemDecoration(Context context) {
        // 2 dp is converted to pixels once, at construction.
        mSpace = ConvertUtils.dp2px(2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
