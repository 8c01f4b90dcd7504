/*
 * Gives typed access to the RecyclerView and Toolbar of the activity_my_video_focus layout. It
 * builds the binding by inflating that layout or by binding a view tree that is already inflated.
 * Each path calls the data binding library with its default component, which creates the concrete
 * subclass and fills these fields through the protected constructor.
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
 * Binding for R.layout.activity_my_video_focus.
 */
public abstract class ActivityMyVideoFocusBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor, so it cannot be pointed at another view later.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount is how many observable fields the parent tracks; the subclass passes 0.
     */
    protected ActivityMyVideoFocusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityMyVideoFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root is used only for the root view's layout parameters.
        return ViewDataBinding.<ActivityMyVideoFocusBinding>inflateInternal(inflater, R.layout.activity_my_video_focus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVideoFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
        return ViewDataBinding.<ActivityMyVideoFocusBinding>inflateInternal(inflater, R.layout.activity_my_video_focus, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyVideoFocusBinding bind(@NonNull View view) {
        // The cast holds because the layout id picks the concrete class for this layout.
        return (ActivityMyVideoFocusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_video_focus);
    }
}
