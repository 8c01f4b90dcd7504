package com.ixdetec.bqmmsdk.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class StickerDrawables {

    private StickerDrawables() {
    }

    /**
     * The image file at path as a drawable, or fallback when it cannot be decoded.
     */
    public static Drawable load(String path, Drawable fallback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap != null ? new BitmapDrawable(Resources.getSystem(), bitmap) : fallback;
    }
}
