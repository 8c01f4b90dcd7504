// Stand-in for com.yuyh.library.imgsel.ISNav: opens the image picker or the camera for a result.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Results come back to source (an Activity or a Fragment) in onActivityResult under the extra
 * "result": an ArrayList of paths from toListActivity, one path String from toCameraActivity.
 */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader mImageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** Loader used by every picker screen opened afterwards. */
    public void init(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Context context = contextOf(source);
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_LIST_CONFIG, config);
        start(source, intent, requestCode);
    }

    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        Context context = contextOf(source);
        if (context == null) {
            return;
        }
        // This stub opens the list screen with a camera config, and that screen then only takes
        // one photo; the library opens a separate camera screen for this.
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CAMERA_CONFIG, config);
        start(source, intent, requestCode);
    }

    private static Context contextOf(Object source) {
        if (source instanceof Activity) {
            return (Activity) source;
        } else if (source instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) source).getActivity();
        } else if (source instanceof android.app.Fragment) {
            return ((android.app.Fragment) source).getActivity();
        }
        return null;
    }

    private static void start(Object source, Intent intent, int requestCode) {
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) source).startActivityForResult(intent, requestCode);
        } else {
            ((android.app.Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
