package com.valnezo.store;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.valnezo.core.util.MainThread;
import com.valnezo.sdk.cache.DiskCache;
import com.valnezo.sdk.task.HeavyExecutor;
import com.valnezo.sdk.widget.DTImageView;

import java.io.File;
import java.io.IOException;

/**
 * Loads DTImageView images: downloaded into the SDK disk cache, then shown (animated for GIFs)
 * with Glide, unless the view has moved on to another URL meanwhile.
 */
final class ImageLoadHandler implements DTImageView.Loader {

    @Override
    public void load(final DTImageView view, final String url, final DTImageView.LoadListener listener) {
        HeavyExecutor.execute(() -> {
            File file = null;
            try {
                file = DiskCache.load(url);
            } catch (IOException e) {
                Log.w("ValnezoStore", "Image load failed: " + e);
            }
            final File loaded = file;
            MainThread.handler.post(() -> {
                if (loaded != null && url.equals(view.getUrl())) {
                    Glide.with(view.getContext().getApplicationContext()).load(loaded).into(view);
                }
                if (listener != null) {
                    listener.onLoaded(loaded != null);
                }
            });
        });
    }
}
