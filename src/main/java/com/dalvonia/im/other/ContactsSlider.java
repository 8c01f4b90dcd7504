/*
 * Vertical index bar of "#" and A–Z for a contact list. onDraw splits the view height into 27
 * equal rows and draws one letter per row. dispatchTouchEvent maps the finger's y to a row and
 * reports that letter to a SlideLetter listener. isPick is true while a finger is down and tints
 * the background gray on the next draw. mSingleH is only set in onDraw, so touch mapping relies on
 * the view having been drawn at least once.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvonia.im.R;

public class ContactsSlider extends View {
    private boolean isPick = false;
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    private Paint mPaint;
    private int mSingleH;
    private SlideLetter mSlideLetter;

    public SlideLetter getSlideLetter() {
        return mSlideLetter;
    }

    public void setSlideLetter(SlideLetter slideLetter) {
        this.mSlideLetter = slideLetter;
    }

    public ContactsSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ContactsSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactsSlider(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setTextSize(ConvertUtils.sp2px(12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPick) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        }
        // Integer division, e.g. a 540 px tall view gives 20 px rows; leftover pixels stay blank
        // at the bottom.
        mSingleH = getHeight() / letters.length;

        // x is the horizontal centre; with the Paint's default left alignment, each letter starts
        // there.
        int x = getWidth() / 2;
        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];
            // The baseline sits at the bottom of row i, e.g. "A" (i = 1) is drawn at y = 40 with
            // 20 px rows.
            canvas.drawText(letter, x, mSingleH * (i + 1), mPaint);
        }
    }

    /**
     * 始终消耗触摸事件, 保证手指在控件内滑动时能持续收到后续事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN has no break, so it falls through to the move handling and the letter
            // under the finger is reported at once.
            case MotionEvent.ACTION_DOWN:
                isPick = true;
                if (null != mSlideLetter) {
                    mSlideLetter.showLetter();
                }
            case MotionEvent.ACTION_MOVE:
                isPick = true;
                float currY = event.getY();

                // With 20 px rows, y = 65 gives 3.25, which truncates to index 3, "C".
                float pos = currY / mSingleH;

                // Clamping covers a finger dragged above or below the view while still pressed,
                // e.g. y = 600 gives 30 and becomes 26, "Z".
                if (pos >= letters.length) {
                    pos = letters.length - 1;
                } else if (pos < 0) {
                    pos = 0;
                }

                String text = letters[(int) pos];


                if (null != mSlideLetter) {
                    mSlideLetter.showToast(text);
                }
                // Redraws so that the gray background shows while isPick holds.
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPick = false;
                if (null != mSlideLetter) {
                    mSlideLetter.hideLetter();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Listener for the letter popup: showLetter on press, showToast with each current letter, and
     * hideLetter on release or cancel.
     */
    public interface SlideLetter {
        void showLetter();

        void showToast(String text);

        void hideLetter();
    }
}
