/*
 * Declares the binding for the activity_reg layout. It has an AppBarLayout and toolbar, a UserBean
 * user that the form reads from and writes into, and a String title. setUser and setTitle are
 * abstract, so the subclass can mark its dirty flags and request a rebind. The getters return what
 * was last set. inflate and bind create the concrete binding through ViewDataBinding.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;

/**
 * Binding for R.layout.activity_reg. The form writes back into user; title is the country hint.
 */
public abstract class ActivityRegBinding extends ViewDataBinding {
    @NonNull
    public final android.support.design.widget.AppBarLayout toolbar;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;
    /**
     * The subclass's text watchers write edits back into this object, so its fields change while
     * the form is being typed in.
     */
    @Bindable
    protected com.dalvonia.im.model.UserBean mUser;
    /**
     * Shown in the country view only while user is null or its countrie_name is null.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ActivityRegBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout toolbar
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.viewToolbar = viewToolbar;
    }

    /**
     * Implementations mark both the form fields and the country text for rebinding.
     */
    public abstract void setUser(@Nullable com.dalvonia.im.model.UserBean user);

    @Nullable
    public com.dalvonia.im.model.UserBean getUser() {
        return mUser;
    }

    /**
     * Like setUser, implementations set a dirty flag so the country text is recomputed.
     */
    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityRegBinding>inflateInternal(inflater, R.layout.activity_reg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityRegBinding>inflateInternal(inflater, R.layout.activity_reg, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from R.layout.activity_reg.
        return (ActivityRegBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reg);
    }
}
