/*
 * Thin wrappers over Glide that load a model into an ImageView with one transform each: none,
 * centre crop, circle crop or rounded corners given in dp, the last optionally with one drawable
 * as both placeholder and error image. One variant instead blocks and returns a Bitmap.
 */
package com.dalvonia.leiel_android_core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Image loading through Glide; a model is a URL, path, Uri, Bitmap or resource id. */
public class GlideImageLoader {

    public static void loadImageView(Context context, Object model, ImageView view) {
        // Glide.with(context) ties the request to the lifecycle of the context when it is an
        // activity.
        Glide.with(context).load(model).into(view);
    }

    public static void loadImageView01(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(view);
    }

    public static void loadImageViewCricle(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    public static void loadImageViewRadius(Context context, Object model, int radiusDp, ImageView view) {
        Glide.with(context).load(model).apply(radius(radiusDp)).into(view);
    }

    public static void loadImageViewRadiusWithError(Context context, Object model, int radiusDp,
            ImageView view, int errorRes) {
        // The same resource shows while loading and when the load fails.
        Glide.with(context).load(model).apply(radius(radiusDp).error(errorRes).placeholder(errorRes)).into(view);
    }

    /** Blocks until the image is loaded: call it off the main thread. Null when it fails. */
    public static Bitmap loadImageViewAsBitmap(Context context, String url) {
        try {
            // submit().get() waits on the calling thread; any exception, from a failed load or an
            // interrupted wait, gives null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    private static RequestOptions radius(int radiusDp) {
        // dp2px converts to pixels, and the max keeps the radius at least 1 px because
        // RoundedCorners requires a positive radius; 0 dp gives 1.
        return RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, ConvertUtils.dp2px(radiusDp))));
    }
}
