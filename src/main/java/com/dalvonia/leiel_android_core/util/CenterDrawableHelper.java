package com.dalvonia.leiel_android_core.util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class CenterDrawableHelper {

    /** Shifts the canvas so that a left drawable and the text are centred together. */
    public static void preDraw(TextView view, Canvas canvas) {
        Drawable left = view.getCompoundDrawables()[0];
        if (left == null) {
            return;
        }
        float textWidth = view.getPaint().measureText(view.getText().toString());
        float bodyWidth = left.getIntrinsicWidth() + view.getCompoundDrawablePadding() + textWidth;
        canvas.translate((view.getWidth() - bodyWidth) / 2 - view.getPaddingLeft(), 0);
    }
}
