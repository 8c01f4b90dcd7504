/*
 * Loads an image URL into a Bitmap on a background thread and hands it to a callback. start must
 * set the callback, view and URL before the task runs.
 */
package com.dalvonia.im.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalvonia.leiel_android_core.util.GlideImageLoader;

public class GetBitmapTask extends ThreadUtils.SimpleTask<Bitmap> {

    private GetBitmapCallBack mGetBitmapCallBack;
    private ImageView mImageView;
    private String mUrl;

    @Override
    public Bitmap doInBackground() throws Throwable {
        return GlideImageLoader.loadImageViewAsBitmap(mImageView.getContext(), mUrl);
    }

    @Override
    public void onSuccess(Bitmap result) {
        if (mGetBitmapCallBack != null) {
            mGetBitmapCallBack.call(result);
        }
        // Drops the view reference after the callback, so a later run needs start to set it again.
        mImageView=null;
    }

    public void start(GetBitmapCallBack getBitmapCallBack,ImageView imageView, String url) {
        this.mGetBitmapCallBack = getBitmapCallBack;
        this.mImageView = imageView;
        this.mUrl = url;
        // Runs on ThreadUtils' single-thread executor, after all three fields are set.
        ThreadUtils.executeBySingle(this);
    }

    public interface GetBitmapCallBack {
        void call(Bitmap bitmap);
    }
}
