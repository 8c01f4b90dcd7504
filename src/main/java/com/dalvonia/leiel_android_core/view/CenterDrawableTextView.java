/*
 * Draws a TextView with CenterDrawableHelper running first on each frame. All three constructors
 * forward unchanged to AppCompatTextView, so XML inflation and styles work as usual.
 */
package com.dalvonia.leiel_android_core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalvonia.leiel_android_core.util.CenterDrawableHelper;

public class CenterDrawableTextView extends AppCompatTextView {

    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before super.onDraw, so anything the helper does to the canvas applies to the text
        // and compound drawables drawn afterwards.
        CenterDrawableHelper.preDraw(this, canvas);
        super.onDraw(canvas);
    }
}
