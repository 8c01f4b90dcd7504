/*
 * Gives typed access to the Toolbar of the activity_pay_password layout and builds the binding by
 * inflating that layout or binding an existing view tree through the data binding library's
 * default component.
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
 * Binding for R.layout.activity_pay_password.
 */
public abstract class ActivityPayPasswordBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, so it stays tied to the hierarchy this binding was
     * made for.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount is how many observable fields the parent tracks; the subclass passes 0.
     */
    protected ActivityPayPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters for the inflated root
        // view.
        return ViewDataBinding.<ActivityPayPasswordBinding>inflateInternal(inflater, R.layout.activity_pay_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.<ActivityPayPasswordBinding>inflateInternal(inflater, R.layout.activity_pay_password, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayPasswordBinding bind(@NonNull View view) {
        // The cast holds because the layout id selects this layout's concrete class.
        return (ActivityPayPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_password);
    }
}
