// Stand-in for com.zhouwei.blurlibrary.EasyBlur: blurs a bitmap (scaled down, then a box blur).
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class EasyBlur {

    public enum BlurPolicy {
        /** Box blur in Java on the scaled-down bitmap. */
        FAST_BLUR
    }

    private Bitmap mBitmap;
    private int mRadius = 5;
    private int mScale = 8;

    private EasyBlur() {
    }

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    /** The bitmap is shrunk by this factor before blurring (faster, and blurrier). */
    public EasyBlur scale(int scale) {
        mScale = scale;
        return this;
    }

    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    /** A new, blurred bitmap of the scaled-down size; null without a bitmap. */
    public Bitmap blur() {
        if (mBitmap == null) {
            return null;
        }
        int scale = Math.max(1, mScale);
        int width = Math.max(1, mBitmap.getWidth() / scale);
        int height = Math.max(1, mBitmap.getHeight() / scale);
        Bitmap out = Bitmap.createScaledBitmap(mBitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Three box passes each way come close to a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, mRadius, true);
            boxBlur(temp, pixels, width, height, mRadius, false);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** Averages each pixel with radius neighbours on both sides, along rows or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
