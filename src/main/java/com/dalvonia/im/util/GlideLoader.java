package com.dalvonia.im.util;

import android.widget.ImageView;

import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.lcw.library.imagepicker.utils.ImageLoader;

/** Shows the image picker's pictures and video frames with Glide. */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        GlideImageLoader.loadImageView01(imageView.getContext(), imagePath, imageView);
    }
}
