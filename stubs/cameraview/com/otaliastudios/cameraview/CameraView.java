// Stand-in for com.otaliastudios.cameraview.CameraView (CameraView 1.x), a plain stand-in: no camera is opened.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a black preview area and keeps the settings it is given. A recording "takes" a prepared
 * clip: stopCapturingVideo copies the video file named by the setting "camera.video" (Java system
 * property, or the CAMERA_VIDEO environment variable; default tools/gallery/clip.mp4) to the file
 * given to startCapturingVideo and reports onVideoTaken with it.
 */
public class CameraView extends FrameLayout {
    private final List<CameraListener> mListeners = new ArrayList<>();
    private Facing mFacing = Facing.BACK;
    private Flash mFlash = Flash.OFF;
    private boolean mCapturingVideo;
    private File mVideo;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * This is ignored here; the library opens and closes the camera with the owner's lifecycle,
     * and the empty focus, session and gesture setters below also take effect there.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public void startAutoFocus(float x, float y) {
    }

    public void setSessionType(SessionType sessionType) {
    }

    public void mapGesture(Gesture gesture, GestureAction action) {
    }

    public Facing getFacing() {
        return mFacing;
    }

    public void setFacing(Facing facing) {
        mFacing = facing;
    }

    public Flash getFlash() {
        return mFlash;
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public boolean isCapturingVideo() {
        return mCapturingVideo;
    }

    public void startCapturingVideo(File file) {
        mCapturingVideo = true;
        mVideo = file;
    }

    public void stopCapturingVideo() {
        if (!mCapturingVideo) {
            return;
        }
        mCapturingVideo = false;
        String clip = System.getProperty("camera.video", System.getenv("CAMERA_VIDEO"));
        final File video = mVideo;
        video.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(clip == null ? "tools/gallery/clip.mp4" : clip);
             OutputStream out = new FileOutputStream(video)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e("CameraView", "no video recorded", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(mListeners)) {
                    listener.onVideoTaken(video);
                }
            }
        });
    }

    public void start() {
    }

    public void stop() {
        mCapturingVideo = false;
    }

    public void destroy() {
        mListeners.clear();
    }
}
