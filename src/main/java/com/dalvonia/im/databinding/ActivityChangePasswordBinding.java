/*
 * Declares the binding type for R.layout.activity_change_password and exposes its two EditText
 * views as newPassword and oldPassword. The static inflate overloads inflate the layout through
 * inflateInternal, and the bind overloads wrap an existing view of that layout. The overloads
 * without a component delegate to the deprecated overloads with DataBindingUtil's default
 * component. A subclass fills both fields through the protected constructor, in the order
 * newPassword then oldPassword.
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

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText newPassword;
    @NonNull
    public final android.widget.EditText oldPassword;

    /**
     * The parameter order is newPassword then oldPassword, so subclasses must pass the views in
     * that order or the fields swap.
     */
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText newPassword
        , android.widget.EditText oldPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root comes back unattached.
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }

    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_change_password for the lookup and cast
        // to succeed.
        return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
    }
}
