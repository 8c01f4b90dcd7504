package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/** Shrinks a picture before it is uploaded. */
public class CompressUtils {

    /** A JPEG of the image at path, at most 1280 px on its long side, in the cache; null if unreadable. */
    public static File compressFile(Context context, String path) {
        Bitmap bitmap = ImageUtils.getBitmap(path, 1280, 1280);
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true) ? file : null;
    }
}
