// Stand-in for com.lzj.pass.dialog.PayPassView: a 6-digit payment password pad.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Six password boxes over a number pad; the sixth digit reports the whole entry. */
public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;

    public interface OnPayClickListener {
        /** All six digits are in. */
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private final TextView[] mBoxes = new TextView[LENGTH];
    private final StringBuilder mPass = new StringBuilder();
    private final TextView mForget;
    private OnPayClickListener mListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int gap = (int) (12 * density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text(context, "\u2715", 20);
        close.setPadding(gap, gap, gap, gap);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPayClose();
                }
            }
        });
        header.addView(close);
        TextView title = text(context, "Enter payment password", 17);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, -2, 1));
        header.addView(new View(context), new LayoutParams((int) (44 * density), 1));
        addView(header, new LayoutParams(-1, -2));

        LinearLayout boxes = new LinearLayout(context);
        boxes.setPadding(gap, gap, gap, 0);
        int boxSize = (int) (44 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = text(context, "", 20);
            box.setGravity(Gravity.CENTER);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, (int) density), Color.LTGRAY);
            box.setBackground(frame);
            boxes.addView(box, new LayoutParams(0, boxSize, 1));
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(-1, -2));

        mForget = text(context, "Forgot password?", 14);
        mForget.setTextColor(0xFF4999F0);
        mForget.setGravity(Gravity.END);
        mForget.setPadding(gap, gap, gap, gap);
        mForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPayForget();
                }
            }
        });
        addView(mForget, new LayoutParams(-1, -2));

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        pad.setBackgroundColor(0xFFE0E0E0);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        int keyHeight = (int) (54 * density);
        for (final String key : keys) {
            TextView button = text(context, key, 22);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(key.isEmpty() || key.equals("\u232B") ? 0xFFE0E0E0 : Color.WHITE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = keyHeight;
            params.setMargins(1, 1, 1, 1);
            pad.addView(button, params);
        }
        addView(pad, new LayoutParams(-1, -2));
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private void onKey(String key) {
        if (key.equals("\u232B")) {
            if (mPass.length() > 0) {
                mPass.deleteCharAt(mPass.length() - 1);
            }
        } else if (!key.isEmpty() && mPass.length() < LENGTH) {
            mPass.append(key);
        } else {
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < mPass.length() ? "\u25CF" : "");
        }
        if (mPass.length() == LENGTH && mListener != null) {
            mListener.onPassFinish(mPass.toString());
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mListener = listener;
    }

    /** Text of the "forgot password" link; empty hides it. */
    public void setForgetText(String text) {
        mForget.setText(text);
        mForget.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Empties the six boxes for a new entry. */
    public void cleanAllTv() {
        mPass.setLength(0);
        for (TextView box : mBoxes) {
            box.setText("");
        }
    }
}
