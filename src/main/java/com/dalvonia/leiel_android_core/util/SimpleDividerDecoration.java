/*
 * Draws a 1dp gray divider below every item of a RecyclerView and an 8dp gray band at the top of
 * the list. getItemOffsets reserves the divider space under each item so onDraw can paint into
 * that gap, and the child at index 0 on the first draw gets 8dp of extra top padding once, tracked
 * by isF.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvonia.leiel_android_core.R;

/**
 * 类描述：分隔线
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int dividerHeight;
    private boolean isF;

    public SimpleDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.bg_gray));
        dividerHeight = ConvertUtils.dp2px(1f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // isF stays true after the padding change, so later frames do not keep adding another 8dp
        // to the same view.
        if (!isF) {
            View view = parent.getChildAt(0);
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ConvertUtils.dp2px(8), view
                        .getPaddingRight(), view.getPaddingBottom());
                isF = true;
            }
        }

        c.drawRect(left, 0, right, ConvertUtils.dp2px(8f), dividerPaint);

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Each rect fills the gap reserved by outRect.bottom; at density 2 it covers the 2px
            // just below the child.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
