/*
 * Exposes the play-icon image and the texture view of the activity_single_video_animation layout
 * as final fields, set once by the subclass constructor. inflate builds a fresh view tree from
 * that layout using the default binding component, and bind wraps a view already inflated from it.
 * The one-argument inflate leaves the root unattached to any parent.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvonia.im.R;

public abstract class ActivitySingleVideoAnimationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlayIcon;
    @NonNull
    public final TextureView video;

    protected ActivitySingleVideoAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlayIcon
        , TextureView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayIcon = ivPlayIcon;
        this.video = video;
    }

    @NonNull
    public static ActivitySingleVideoAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySingleVideoAnimationBinding>inflateInternal(inflater, R.layout.activity_single_video_animation, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySingleVideoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySingleVideoAnimationBinding bind(@NonNull View view) {
        // The view must be a root inflated from activity_single_video_animation, because the cast
        // relies on the framework returning this binding type for that layout id.
        return (ActivitySingleVideoAnimationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_single_video_animation);
    }
}
