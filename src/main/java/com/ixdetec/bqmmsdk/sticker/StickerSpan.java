/*
 * Image span that reserves line space around its drawable and centres it vertically; while paused
 * it keeps its space but draws nothing.
 */
package com.ixdetec.bqmmsdk.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class StickerSpan extends ImageSpan {
    private boolean paused;

    public StickerSpan(Drawable drawable) {
        super(drawable);
        this.paused = false;
    }

    /**
     * Width is the drawable's right bound. When metrics are requested, ascent and descent are set
     * around a point a quarter of the text height above the baseline: a 40-pixel drawable with
     * 16-pixel text gives half 20 and quarter 4, so ascent and top are -24 and descent and bottom
     * are 16.
     */
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintFontMetricsInt = paint.getFontMetricsInt();
            int paintHeight = paintFontMetricsInt.bottom - paintFontMetricsInt.top;
            int height = (bounds.bottom - bounds.top) / 2;
            int heightQuarter = paintHeight / 4;
            int descend = height - heightQuarter;
            height = -(height + heightQuarter);
            fontMetricsInt.ascent = height;
            fontMetricsInt.top = height;
            fontMetricsInt.descent = descend;
            fontMetricsInt.bottom = descend;
        }
        return bounds.right;
    }

    public final void setPaused(Boolean paused) {
        this.paused = paused;
    }

    /**
     * Vertical offset centres the drawable in the line box: top 0, bottom 60 and drawable bottom
     * 40 shift it down 10. Save and restore keep the translation from affecting later drawing.
     */
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if(!this.paused) {
            Drawable drawable = getDrawable();
            canvas.save();
            canvas.translate(x, (float) (top + ((bottom - top - drawable.getBounds().bottom) / 2)));
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
