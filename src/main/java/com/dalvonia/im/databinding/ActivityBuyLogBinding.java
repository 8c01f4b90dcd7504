/*
 * Declares the binding type for R.layout.activity_buy_log and exposes its RecyclerView as the
 * public list field. The inflate overloads build the view tree through inflateInternal, and the
 * bind overloads attach to a view that has already been inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one
 * explicitly. Subclasses supply the list view through the protected constructor.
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

public abstract class ActivityBuyLogBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView list;

    protected ActivityBuyLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list) {
        // _localFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static ActivityBuyLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the new root is added to root depends on attachToRoot; either way the binding
        // for the layout's root is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBuyLogBinding>inflateInternal(inflater, R.layout.activity_buy_log, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBuyLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is not attached; the caller must add it
        // to a container.
        return ViewDataBinding.<ActivityBuyLogBinding>inflateInternal(inflater, R.layout.activity_buy_log, null, false, component);
    }

    public static ActivityBuyLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBuyLogBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks the binding up by the activity_buy_log layout id, so the view must come from
        // that layout for the cast to hold.
        return (ActivityBuyLogBinding)bind(component, view, R.layout.activity_buy_log);
    }
}
