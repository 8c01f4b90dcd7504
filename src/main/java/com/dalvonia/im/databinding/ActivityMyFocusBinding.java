/*
 * Exposes the activity_my_focus layout's RecyclerView and Toolbar as final fields, with no
 * bindable variables. The inflate methods create the layout with the default binding component,
 * and bind wraps a view tree that already exists; each casts the result to this type.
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
 * Binding for R.layout.activity_my_focus.
 */
public abstract class ActivityMyFocusBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * The subclass finds both views by id and passes them here; the final fields never change
     * afterwards.
     */
    protected ActivityMyFocusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityMyFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A given root only supplies layout params unless attachToRoot is true.
        return ViewDataBinding.<ActivityMyFocusBinding>inflateInternal(inflater, R.layout.activity_my_focus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied.
        return ViewDataBinding.<ActivityMyFocusBinding>inflateInternal(inflater, R.layout.activity_my_focus, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyFocusBinding bind(@NonNull View view) {
        // Valid only for a view inflated from activity_my_focus.
        return (ActivityMyFocusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_focus);
    }
}
