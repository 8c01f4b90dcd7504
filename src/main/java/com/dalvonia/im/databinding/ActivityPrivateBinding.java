/*
 * Exposes the two text views and the toolbar of the activity_private layout as public fields.
 * inflate and bind produce the concrete binding through ViewDataBinding with the default
 * component. The constructor stores the views its subclass found, and there is no variable to set.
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
 * Binding for R.layout.activity_private.
 */
public abstract class ActivityPrivateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView beBlack;
    @NonNull
    public final android.widget.TextView goToBlackList;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * Arguments come in the order beBlack, goToBlackList, viewToolbar; the subclass takes them
     * from slots 3, 2 and 1.
     */
    protected ActivityPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView beBlack
        , android.widget.TextView goToBlackList
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beBlack = beBlack;
        this.goToBlackList = goToBlackList;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityPrivateBinding>inflateInternal(inflater, R.layout.activity_private, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached, and layout params on the XML root are not
        // resolved against a container.
        return ViewDataBinding.<ActivityPrivateBinding>inflateInternal(inflater, R.layout.activity_private, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivateBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from R.layout.activity_private.
        return (ActivityPrivateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_private);
    }
}
