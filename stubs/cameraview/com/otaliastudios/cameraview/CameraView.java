// Stand-in for com.otaliastudios.cameraview.CameraView (CameraView 1.x), a plain stand-in: no camera is opened.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a black preview area and keeps the settings it is given. Recording state is tracked, but
 * no video is captured, so onVideoTaken is never reported.
 */
public class CameraView extends FrameLayout {
    private final List<CameraListener> mListeners = new ArrayList<>();
    private Facing mFacing = Facing.BACK;
    private Flash mFlash = Flash.OFF;
    private boolean mCapturingVideo;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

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
    }

    public void stopCapturingVideo() {
        mCapturingVideo = false;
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
