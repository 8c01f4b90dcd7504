/*
 * Gives typed access to the activity_pay_setting layout. The static inflate and bind methods
 * create an instance through ViewDataBinding with the default binding component. The constructor
 * only stores the toolbar view that the concrete subclass finds in the inflated tree, so callers
 * reach it as a typed field without looking it up themselves.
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
 * Binding for R.layout.activity_pay_setting.
 */
public abstract class ActivityPaySettingBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * Called by the subclass with the toolbar already cast from the mapped view array;
     * _localFieldCount passes through to ViewDataBinding unchanged.
     */
    protected ActivityPaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewToolbar = viewToolbar;
    }

    /**
     * The layout id picks this binding type; attachToRoot only has an effect when root is
     * non-null.
     */
    @NonNull
    public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityPaySettingBinding>inflateInternal(inflater, R.layout.activity_pay_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root is not attached anywhere, and the caller adds
        // binding.getRoot() to a container itself.
        return ViewDataBinding.<ActivityPaySettingBinding>inflateInternal(inflater, R.layout.activity_pay_setting, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaySettingBinding bind(@NonNull View view) {
        // The cast holds only when view was inflated from R.layout.activity_pay_setting; a view
        // from another layout yields a binding of a different type.
        return (ActivityPaySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_setting);
    }
}
