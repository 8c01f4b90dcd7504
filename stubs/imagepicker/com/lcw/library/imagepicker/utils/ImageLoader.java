// Stand-in for com.lcw.library.imagepicker.utils.ImageLoader: how the picker shows one image or video file.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the file at imagePath (a picture, or a frame of a video) in imageView. */
    void loadImage(ImageView imageView, String imagePath);
}
