/*
 * Reserves mHeight pixels under every item and paints a rectangle in that gap, across the list
 * width between its horizontal paddings. By default the line is 1 px in the paint's default
 * colour, which is black.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/** A line of the given colour and height below each item. */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    /**
     * In pixels; 1 px until setDividerHeight converts a dp value.
     */
    private int mHeight = 1;

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHeight(Context context, int dp) {
        mHeight = ConvertUtils.dp2px(dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, and the last item gets a line as well.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line fills the gap reserved by getItemOffsets, from the child's bottom down by
            // mHeight.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
