// Stand-in for com.yuyh.library.imgsel.common.ImageLoader: how the picker shows one image file.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
