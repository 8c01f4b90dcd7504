/*
 * Takes one frame of a video on a background thread and returns it through a callback. start sets
 * the URL and callback, then runs the task on a single-thread executor.
 */
package com.dalvonia.im.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;

public class GetVideoIconTask extends ThreadUtils.SimpleTask<Bitmap> {

    private GetVideoIconCallBack mGetVideoIconCallBack;
    private String mProxyUrl;

    @Override
    public Bitmap doInBackground() throws Throwable {
        LogUtils.d(Thread.currentThread().getName()+"tets");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // An empty header map is passed with the URL.
            media.setDataSource(mProxyUrl, new HashMap());
            // With no time argument, the retriever picks a representative frame. The call can
            // return null, and that null is passed to the callback as it is.
            Bitmap bitmap = media.getFrameAtTime();
            return bitmap;
        } finally {
            // The retriever is released in finally, so it is freed even when setDataSource or
            // getFrameAtTime throws.
            media.release();
        }
    }

    @Override
    public void onSuccess(Bitmap result) {
        // A null callback means the frame is simply dropped.
        if (mGetVideoIconCallBack != null) {
            mGetVideoIconCallBack.call(result);
        }
    }

    public void start(GetVideoIconCallBack getVideoIconCallBack, String proxyUrl) {
        this.mGetVideoIconCallBack = getVideoIconCallBack;
        this.mProxyUrl = proxyUrl;
        ThreadUtils.executeBySingle(this);
    }

    public interface GetVideoIconCallBack {
        void call(Bitmap bitmap);
    }
}
