/*
 * Gives typed access to the activity_play_video layout. The layout holds a button, a CameraView
 * from the otaliastudios library, a facing text view and a ProgressBar held in the seekbar field.
 * The static inflate and bind methods go through ViewDataBinding with the default component. The
 * concrete subclass passes in the views it finds by id, and this class only keeps them as public
 * fields.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;

/**
 * Binding for R.layout.activity_play_video.
 */
public abstract class ActivityPlayVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btn;
    @NonNull
    public final com.otaliastudios.cameraview.CameraView camera;
    @NonNull
    public final android.widget.TextView facing;
    /**
     * The field is typed as ProgressBar despite its id, so SeekBar-only methods need a cast.
     */
    @NonNull
    public final android.widget.ProgressBar seekbar;

    /**
     * Arguments come in the order btn, camera, facing, seekbar; the subclass reads them from slots
     * 3, 1, 4 and 2.
     */
    protected ActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btn
        , com.otaliastudios.cameraview.CameraView camera
        , android.widget.TextView facing
        , android.widget.ProgressBar seekbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.camera = camera;
        this.facing = facing;
        this.seekbar = seekbar;
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id selects this binding type; attachToRoot only matters when root is
        // non-null.
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayVideoBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from R.layout.activity_play_video.
        return (ActivityPlayVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_play_video);
    }
}
