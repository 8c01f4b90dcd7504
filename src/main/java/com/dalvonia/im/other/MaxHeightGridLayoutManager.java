/*
 * A GridLayoutManager whose measured height is capped at 200 dp.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class MaxHeightGridLayoutManager extends GridLayoutManager {
    public MaxHeightGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaxHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MaxHeightGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * The incoming height spec is replaced with AT_MOST 200 dp, so the view wraps its content
     * until it reaches 200 dp. For example, three 90 dp rows total 270 dp but measure at 200 dp.
     * The width keeps the caller's spec.
     */
    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(200), View.MeasureSpec.AT_MOST));
    }
}
