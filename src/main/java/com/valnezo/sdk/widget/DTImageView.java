package com.valnezo.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An ImageView that shows a remote image through the image load handler the store sets.
 */
public class DTImageView extends ImageView {

    public interface LoadListener {
        void onLoaded(boolean success);
    }

    /**
     * Fetches url and shows it in view if view.getUrl() still equals url; tells listener (may be null).
     */
    public interface Loader {
        void load(DTImageView view, String url, LoadListener listener);
    }

    private static Loader sLoader;

    private String mUrl;

    public DTImageView(Context context) {
        super(context);
    }

    public DTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setImageLoadHandler(Loader loader) {
        sLoader = loader;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Sizes the view to width x height px when both are above 0, shows placeholderRes (0: nothing)
     * until the image arrives, and scales it center-crop or fit-center.
     */
    public void load(String url, int width, int height, int placeholderRes, boolean centerCrop,
            LoadListener listener) {
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                setLayoutParams(new ViewGroup.LayoutParams(width, height));
            } else {
                params.width = width;
                params.height = height;
                requestLayout();
            }
        }
        setScaleType(centerCrop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        } else {
            setImageDrawable(null);
        }
        mUrl = url;
        if (sLoader == null) {
            Log.w("DTImageView", "No image load handler; call ValnezoStore.load() first");
            if (listener != null) {
                listener.onLoaded(false);
            }
            return;
        }
        sLoader.load(this, url, listener);
    }
}
