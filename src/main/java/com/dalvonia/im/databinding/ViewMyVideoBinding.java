/*
 * Declares the typed view fields for the view_my_video layout (a progress bar, a TextureVideoView,
 * an image, a loading frame and the root ConstraintLayout) and the static entry points that create
 * or attach a binding for it. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those hand the layout id to ViewDataBinding, which builds
 * the matching binding.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvonia.im.R;
import com.sprylab.android.widget.TextureVideoView;

public abstract class ViewMyVideoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextureVideoView video;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final FrameLayout videoLoad;

  @NonNull
  public final ConstraintLayout videoRoot;

  /**
   * Each field is assigned once from a view that the subclass located, and the local field count
   * is passed unchanged to the base class.
   */
  protected ViewMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextureVideoView video, ImageView videoImg, FrameLayout videoLoad,
      ConstraintLayout videoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.video = video;
    this.videoImg = videoImg;
    this.videoLoad = videoLoad;
    this.videoRoot = videoRoot;
  }

  @NonNull
  public static ViewMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot are forwarded to the inflater as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_my_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with no attachment, so the returned root view is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_my_video, null, false, component);
  }

  public static ViewMyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a view_my_video layout, since the result is
    // cast to this binding type.
    return (ViewMyVideoBinding)bind(component, view, R.layout.view_my_video);
  }
}
