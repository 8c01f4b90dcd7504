/*
 * EditText that decides on each touch whether its parent may intercept the gesture, so its own
 * text can scroll inside a scrolling container. A press blocks interception and a lift releases
 * it. During a move, canVerticalScroll compares the scroll offset with the gap between the
 * laid-out text height and the visible height. The event then always reaches normal EditText
 * handling.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class PLEditText extends EditText {
    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ey = event.getY();
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 获取父容器的触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // 放开获取父容器的触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // While moving, keep the gesture only if the text can still scroll; otherwise hand
                // it back to the parent.
                if (canVerticalScroll(this)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            // Other actions, such as cancel, leave the last request to the parent in place.
            default:
                break;
        }
        // Always delegate, so cursor placement and selection work whatever was decided for the
        // parent.
        return super.onTouchEvent(event);
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A zero gap means the text exactly fits. A negative gap (short text) also ends up false
        // below, because scrollY 0 is neither above 0 nor below a negative bound.
        if (scrollDifference == 0) {
            return false;
        }

        // True when scrolled down from the top or not yet at the bottom. For example, with content
        // 500 and visible 300 the gap is 200: scrollY 0 gives true (0 < 199), and scrollY 199
        // gives true (199 > 0).
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
