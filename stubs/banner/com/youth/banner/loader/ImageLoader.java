// Stand-in for com.youth.banner.loader.ImageLoader (banner 1.4.x): how a Banner page shows one image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows path (a URL, file path, resource id...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each page shows; a centre-cropped ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
