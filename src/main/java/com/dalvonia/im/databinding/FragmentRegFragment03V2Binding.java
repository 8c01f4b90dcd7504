/*
 * Declares the typed view holder for the fragment_reg_fragment03_v2 layout. It exposes six views
 * as final fields and three bindable variables: a UserBean, a title String and a RegFragment03V2
 * handler. Static inflate and bind methods pass the layout id to ViewDataBinding and cast the
 * result. A subclass supplies the view references through the protected constructor and implements
 * the three abstract setters. Each getter returns its protected field, which holds null until set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;
import com.dalvonia.im.view.user.reg.RegFragment03V2;

public abstract class FragmentRegFragment03V2Binding extends ViewDataBinding {

    /**
     * Three independent variables, each with its own abstract setter, so the subclass decides what
     * to rebind when each one changes.
     */
    @Bindable
    protected UserBean mUser;
    @Bindable
    protected String mTitle;
    @Bindable
    protected RegFragment03V2 mHandle;

    /**
     * Arguments are stored straight into the like-named final fields, so callers must follow this
     * parameter order.
     */
    protected FragmentRegFragment03V2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText address, TextView addressAuto, EditText idname, Button login
        , EditText name, EditText password) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressAuto = addressAuto;
        this.idname = idname;
        this.login = login;
        this.name = name;
        this.password = password;
    }
    public abstract void setUser(@Nullable UserBean user);
    @Nullable
    public UserBean getUser() {
        return mUser;
    }

    /**
     * The title is a plain String rather than an observable, so a change reaches the views only
     * through this setter.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setHandle(@Nullable RegFragment03V2 handle);
    @Nullable
    public RegFragment03V2 getHandle() {
        return mHandle;
    }

    @NonNull
    public static FragmentRegFragment03V2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegFragment03V2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller must attach getRoot() to a container
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reg_fragment03_v2, null, false, component)
        ;}
    /**
     * When root is non-null and attachToRoot is true, the layout is added to root; otherwise root
     * only supplies layout parameters.
     */
    @NonNull
    public static FragmentRegFragment03V2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegFragment03V2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegFragment03V2Binding>inflateInternal(inflater, R.layout.fragment_reg_fragment03_v2, root, attachToRoot, component)
        ;}
    @NonNull
    public static FragmentRegFragment03V2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Valid only for views inflated from fragment_reg_fragment03_v2; the layout id selects the
     * binding class behind the cast.
     */
    @Deprecated
    @NonNull
    public static FragmentRegFragment03V2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRegFragment03V2Binding)bind(component, view, R.layout.fragment_reg_fragment03_v2);
    }
    /**
     * Final and assigned once in the constructor, so references stay valid for the binding's
     * lifetime.
     */
    @NonNull
    public final EditText address;
    @NonNull
    public final TextView addressAuto;
    @NonNull
    public final EditText idname;
    @NonNull
    public final Button login;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText password;
}
