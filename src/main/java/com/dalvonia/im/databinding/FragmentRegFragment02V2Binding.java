/*
 * Declares the typed view holder for the fragment_reg_fragment02_v2 layout. It exposes six views
 * as final fields and one bindable variable, a RegFragment02V2 that acts as the click handler.
 * Static inflate and bind methods pass the layout id to ViewDataBinding and cast the result. The
 * subclass supplies the views through the protected constructor and implements setHandle.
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
import com.dalvonia.im.view.user.reg.RegFragment02V2;

public abstract class FragmentRegFragment02V2Binding extends ViewDataBinding {

    /**
     * The object whose next and getCode methods the subclass wires to the button and to the
     * getCode text view.
     */
    @Bindable
    protected RegFragment02V2 mHandle;

    /**
     * Each argument is copied straight into the like-named final field, so the subclass must pass
     * views in this parameter order.
     */
    protected FragmentRegFragment02V2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, EditText code, EditText email, TextView getCode, TextView textView6
        , TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.code = code;
        this.email = email;
        this.getCode = getCode;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }
    /**
     * Abstract so the subclass can record a dirty bit and request a rebind as well as storing the
     * handle.
     */
    public abstract void setHandle(@Nullable RegFragment02V2 handle);
    @Nullable
    public RegFragment02V2 getHandle() {
        return mHandle;
    }

    @NonNull
    public static FragmentRegFragment02V2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegFragment02V2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attachToRoot false, so the caller must add getRoot() to a container
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reg_fragment02_v2, null, false, component)
        ;}
    /**
     * When root is non-null and attachToRoot is true, the view is attached to root; otherwise
     * root, if given, only supplies layout parameters.
     */
    @NonNull
    public static FragmentRegFragment02V2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRegFragment02V2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRegFragment02V2Binding>inflateInternal(inflater, R.layout.fragment_reg_fragment02_v2, root, attachToRoot, component)
        ;}
    @NonNull
    public static FragmentRegFragment02V2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Valid only for a view tree inflated from fragment_reg_fragment02_v2; the layout id selects
     * the binding class.
     */
    @Deprecated
    @NonNull
    public static FragmentRegFragment02V2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRegFragment02V2Binding)bind(component, view, R.layout.fragment_reg_fragment02_v2);
    }
    /**
     * Final and set once in the constructor.
     */
    @NonNull
    public final Button button;
    @NonNull
    public final EditText code;
    @NonNull
    public final EditText email;
    @NonNull
    public final TextView getCode;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
}
