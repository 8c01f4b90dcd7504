/*
 * Declares the binding shape for activity_login: a bindable UserBean that a concrete subclass sets
 * through setUser, and no exposed views. The static inflate methods create the layout with the
 * default binding component, and bind wraps a view tree that already exists.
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
import com.dalvonia.im.model.UserBean;

/**
 * Binding for R.layout.activity_login. The user variable receives the typed account and password.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Null until setUser assigns it; getUser returns the field directly.
     */
    @Bindable
    protected UserBean mUser;

    /**
     * No view fields are passed up because the layout exposes none by id.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUser(@Nullable UserBean user);

    @Nullable
    public UserBean getUser() {
        return mUser;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A non-null root only supplies layout params unless attachToRoot is true.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent-derived layout params.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // The cast is valid only for a view inflated from activity_login.
        return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
