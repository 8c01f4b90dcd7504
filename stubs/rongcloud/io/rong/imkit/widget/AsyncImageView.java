// Stand-in for RongCloud's io.rong.imkit.widget.AsyncImageView: an ImageView that loads a portrait url.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows defaultResId, replaced by the image at url when there is one and it loads. */
    public void setAvatar(String url, int defaultResId) {
        if (defaultResId != 0) setImageResource(defaultResId);
        if (url == null || url.isEmpty()) return;
        try {
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(defaultResId).error(defaultResId)).into(this);
        } catch (IllegalArgumentException e) {
            // the activity is gone
        }
    }
}
