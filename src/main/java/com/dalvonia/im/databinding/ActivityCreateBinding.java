/*
 * Declares the binding type for R.layout.activity_create, exposing an EditText as name and a
 * FrameLayout as root. The inflate overloads build the layout through inflateInternal, and the
 * bind overloads wrap a view already inflated from that layout. The overloads without a component
 * delegate to the deprecated overloads with DataBindingUtil's default component.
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

public abstract class ActivityCreateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText name;
    /**
     * This is a child FrameLayout passed in by a subclass, separate from the _root view given to
     * ViewDataBinding.
     */
    @NonNull
    public final android.widget.FrameLayout root;

    protected ActivityCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText name
        , android.widget.FrameLayout root) {
        // _root is the inflated layout's root view, while the root parameter fills the public
        // field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.root = root;
    }

    @NonNull
    public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // In the static inflate methods, root names the parent ViewGroup and has nothing to do
        // with the root field.
        return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return an unattached root.
        return ViewDataBinding.<ActivityCreateBinding>inflateInternal(inflater, R.layout.activity_create, null, false, component);
    }

    public static ActivityCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_create for the lookup by layout id and the cast to
        // hold.
        return (ActivityCreateBinding)bind(component, view, R.layout.activity_create);
    }
}
