/*
 * Holds the seven views of the activity_img_moment layout that other code needs by name. Static
 * factories either inflate that layout or attach to a view already inflated from it, casting the
 * ViewDataBinding helper's result to this type. The public overloads pass DataBindingUtil's
 * default binding component to the deprecated overloads, which take one explicitly.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvonia.im.R;

public abstract class ActivityImgMomentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView chooseImg;
    @NonNull
    public final android.widget.ImageView header;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final com.dalvonia.im.ali.video.videolist.AlivcSwipeRefreshLayout refresh;
    @NonNull
    public final android.widget.TextView send;
    @NonNull
    public final android.widget.Switch switch1;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;

    /**
     * The local field count goes straight to ViewDataBinding. Each view is stored once and, being
     * final, cannot be replaced later.
     */
    protected ActivityImgMomentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ChooseImg
        , android.widget.ImageView header
        , android.support.v7.widget.RecyclerView list
        , com.dalvonia.im.ali.video.videolist.AlivcSwipeRefreshLayout refresh
        , android.widget.TextView send
        , android.widget.Switch Switch1
        , android.support.design.widget.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseImg = ChooseImg;
        this.header = header;
        this.list = list;
        this.refresh = refresh;
        this.send = send;
        this.switch1 = Switch1;
        this.tabLayout = tabLayout;
    }
    @NonNull
    public static ActivityImgMomentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImgMomentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityImgMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_moment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImgMomentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImgMomentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityImgMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_img_moment, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from activity_img_moment. The cast throws ClassCastException if the
     * helper returns a binding of another type.
     */
    public static ActivityImgMomentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImgMomentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityImgMomentBinding)bind(bindingComponent, view, R.layout.activity_img_moment);
    }
}
