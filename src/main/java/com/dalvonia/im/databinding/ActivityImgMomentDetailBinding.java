/*
 * Holds the eighteen views of the activity_img_moment_detail layout and two bindable variables:
 * the MomentBean on display and an ImgMomentDetailActivity. Static factories inflate that layout
 * or bind an existing view. Subclasses must implement setItem and setActivity. The getters only
 * return what those setters last stored, and stored values reach the views only after a rebind.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.model.MomentBean;
import com.dalvonia.im.view.imgmoment.ImgMomentDetailActivity;

public abstract class ActivityImgMomentDetailBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.dalvonia.leiel_android_core.view.CenterDrawableTextView comment;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView del;
    @NonNull
    public final android.widget.TextView focus;
    @NonNull
    public final com.dalvonia.leiel_android_core.view.CenterDrawableTextView forward;
    @NonNull
    public final android.widget.ImageView img;
    @NonNull
    public final com.dalvonia.leiel_android_core.view.CenterDrawableTextView like;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView more;
    @NonNull
    public final android.support.v4.widget.NestedScrollView msgList;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final com.sprylab.android.widget.TextureVideoView video;
    @NonNull
    public final android.widget.ImageView videoImg;
    @NonNull
    public final android.widget.FrameLayout videoLoad;
    @NonNull
    public final android.support.constraint.ConstraintLayout videoRoot;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;
    // variables
    @Bindable
    protected ImgMomentDetailActivity mActivity;
    @Bindable
    protected MomentBean mItem;

    /**
     * The arguments are stored in the order given, so the implementing class must pass the views
     * in exactly this order. Two views of the same type passed in swapped positions would still
     * compile and land in each other's fields.
     */
    protected ActivityImgMomentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dalvonia.leiel_android_core.view.CenterDrawableTextView comment
        , android.widget.TextView content
        , android.widget.TextView del
        , android.widget.TextView focus
        , com.dalvonia.leiel_android_core.view.CenterDrawableTextView forward
        , android.widget.ImageView img
        , com.dalvonia.leiel_android_core.view.CenterDrawableTextView like
        , android.support.v7.widget.RecyclerView list
        , android.widget.TextView more
        , android.support.v4.widget.NestedScrollView msgList
        , android.widget.TextView name
        , android.widget.ProgressBar progressBar
        , android.widget.TextView time
        , com.sprylab.android.widget.TextureVideoView video
        , android.widget.ImageView videoImg
        , android.widget.FrameLayout videoLoad
        , android.support.constraint.ConstraintLayout videoRoot
        , android.support.v7.widget.Toolbar viewToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.content = content;
        this.del = del;
        this.focus = focus;
        this.forward = forward;
        this.img = img;
        this.like = like;
        this.list = list;
        this.more = more;
        this.msgList = msgList;
        this.name = name;
        this.progressBar = progressBar;
        this.time = time;
        this.video = video;
        this.videoImg = videoImg;
        this.videoLoad = videoLoad;
        this.videoRoot = videoRoot;
        this.viewToolbar = viewToolbar;
    }
    //getters
    public MomentBean getItem() {
        // Returns the item last passed to setItem, or null before any call. Reading it does not
        // trigger a rebind.
        return mItem;
    }
    public ImgMomentDetailActivity getActivity() {
        return mActivity;
    }
    //setters
    public abstract void setItem(@Nullable MomentBean Item);
    /**
     * An implementation is expected to store the value, mark it dirty and request a rebind, not to
     * write views here.
     */
    public abstract void setActivity(@Nullable com.dalvonia.im.view.imgmoment.ImgMomentDetailActivity Activity);
    @NonNull
    public static ActivityImgMomentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImgMomentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityImgMomentDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_moment_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImgMomentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImgMomentDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityImgMomentDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_moment_detail, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from activity_img_moment_detail. The cast throws ClassCastException
     * if the helper returns a binding of another type.
     */
    public static ActivityImgMomentDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImgMomentDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityImgMomentDetailBinding)bind(bindingComponent, view, R.layout.activity_img_moment_detail);
    }
}
