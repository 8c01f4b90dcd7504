/*
 * Holds the views and the bindable UpdateGirlInfoViewModel for the activity_girl_info layout, and
 * leaves setItem for a concrete subclass to implement. The static inflate methods build a new view
 * tree from that layout through ViewDataBinding.inflateInternal. The bind methods wrap a view tree
 * that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one, so each
 * entry point ends in the same inflateInternal or bind call.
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

public abstract class ActivityGirlInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.FrameLayout root02;

    /**
     * Stays null until something assigns it, and getItem returns it without any copy or check, so
     * callers must handle null.
     */
    @Bindable
    protected com.dalvonia.im.view.gift.UpdateGirlInfoViewModel mItem;

    /**
     * The subclass looks up both FrameLayouts in the inflated tree and passes them in; they are
     * stored in final fields, so each binding instance always refers to the same two views.
     */
    protected ActivityGirlInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout root
        , android.widget.FrameLayout root02) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.root02 = root02;
    }

    public abstract void setItem(@Nullable com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item);

    @Nullable
    public com.dalvonia.im.view.gift.UpdateGirlInfoViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityGirlInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so this overload and the deprecated one
        // below build the binding the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGirlInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a non-null root with attachToRoot false supplies layout params
        // only, and the returned binding's root view is not added to it.
        return ViewDataBinding.<ActivityGirlInfoBinding>inflateInternal(inflater, R.layout.activity_girl_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGirlInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGirlInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the layout is inflated detached and without
        // parent-derived layout params.
        return ViewDataBinding.<ActivityGirlInfoBinding>inflateInternal(inflater, R.layout.activity_girl_info, null, false, component);
    }

    public static ActivityGirlInfoBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGirlInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_girl_info; the layout id is
        // passed so the base class can pick the matching binding.
        return (ActivityGirlInfoBinding)bind(component, view, R.layout.activity_girl_info);
    }
}
