// Stand-in for com.lcw.library.imagepicker.ImagePicker: opens a picker of local images and/or videos.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * The chosen file comes back to the activity's onActivityResult as an ArrayList of paths under the
 * extra "selectItems". No camera cell is offered.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private String mTitle;
    private boolean mShowImage = true;
    private boolean mShowVideo = true;
    private ImageLoader mImageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        mShowImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        mShowVideo = showVideo;
        return this;
    }

    /** One file is picked per visit, so a choice never mixes images and videos. */
    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, mTitle);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, mShowImage);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, mShowVideo);
        activity.startActivityForResult(intent, requestCode);
    }
}
