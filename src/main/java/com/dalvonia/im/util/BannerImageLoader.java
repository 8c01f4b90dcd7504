/*
 * Adapts the banner library's image-loading hook to the shared Glide-based loader, handing over
 * the context, the slide's path object and the target view unchanged.
 */
package com.dalvonia.im.util;

import android.content.Context;
import android.widget.ImageView;

import com.dalvonia.leiel_android_core.util.GlideImageLoader;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图处理器
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImageLoader.loadImageView(context, path, imageView);
    }
}
