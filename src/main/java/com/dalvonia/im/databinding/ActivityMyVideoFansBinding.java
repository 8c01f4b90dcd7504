/*
 * Gives typed access to the RecyclerView and Toolbar of the activity_my_video_fans layout. It
 * builds the binding either by inflating that layout or by binding an existing view tree. Both
 * paths use the data binding library's default component, which creates the concrete subclass and
 * fills the fields through the protected constructor.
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
 * Binding for R.layout.activity_my_video_fans.
 */
public abstract class ActivityMyVideoFansBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it always refers to the hierarchy this
     * binding was created for.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount tells the parent how many observable fields to track; the concrete subclass
     * passes 0.
     */
    protected ActivityMyVideoFansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityMyVideoFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters to the inflated root view.
        return ViewDataBinding.<ActivityMyVideoFansBinding>inflateInternal(inflater, R.layout.activity_my_video_fans, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVideoFansBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached; the caller adds getRoot() to its own hierarchy.
        return ViewDataBinding.<ActivityMyVideoFansBinding>inflateInternal(inflater, R.layout.activity_my_video_fans, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyVideoFansBinding bind(@NonNull View view) {
        // The cast relies on the layout id choosing the concrete class for this layout.
        return (ActivityMyVideoFansBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_video_fans);
    }
}
