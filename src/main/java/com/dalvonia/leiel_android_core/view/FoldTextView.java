package com.dalvonia.leiel_android_core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text that shows a few lines while folded and all of them when expanded. */
public class FoldTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpand(false);
    }

    public void setExpand(boolean expand) {
        setMaxLines(expand ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
