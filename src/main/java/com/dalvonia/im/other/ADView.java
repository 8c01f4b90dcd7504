/*
 * Inflates a standalone ad layout and exposes its root view and image view. setAdImg loads an
 * image URL into the image through GlideImageLoader, and loadAnimation plays a RotateYAnimation on
 * that image. Callers must attach the view returned by getInflate to a container themselves.
 */
package com.dalvonia.im.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalvonia.im.R;
import com.dalvonia.im.util.RotateYAnimation;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

/**
 * 广告
 */
public class ADView {
    private final View inflate;
    private final ImageView imageView;
    private final Context mContext;

    public ADView(Context context) {
        mContext = context;
        // Inflated with a null parent, so the root's XML layout params are not applied until a
        // caller adds it to a container.
        inflate = LayoutInflater.from(context).inflate(R.layout.view_ad_content, null);
        imageView = (ImageView) inflate.findViewById(R.id.img);
    }


    public void setAdImg(String imgUrl) {
        GlideImageLoader.loadImageView(mContext, imgUrl ,imageView);
    }

    public View getInflate() {
        return inflate;
    }

    public void loadAnimation() {
        startAnimation(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    private void startAnimation(View view) {
        RotateYAnimation animation = new RotateYAnimation();
        // A repeat count of 3 means the 1000 ms animation plays four times in all, about four
        // seconds, and fill-after keeps its final frame on screen.
        animation.setRepeatCount(3);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
