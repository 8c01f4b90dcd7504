/*
 * Exposes the RecyclerView of the gift send log layout as a final field and provides the static
 * ways to get a binding for R.layout.activity_gift_send_log. The overloads without a component use
 * DataBindingUtil's default one; inflate creates a new view tree, while bind wraps a view that
 * already exists.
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

public abstract class ActivityGiftSendLogBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView list;

    protected ActivityGiftSendLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list) {
        // The list is assigned once here; the concrete subclass passes the RecyclerView it found
        // in slot 1 of the mapped views.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static ActivityGiftSendLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftSendLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false root is used only for
        // layout parameters.
        return ViewDataBinding.<ActivityGiftSendLogBinding>inflateInternal(inflater, R.layout.activity_gift_send_log, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftSendLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftSendLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftSendLogBinding>inflateInternal(inflater, R.layout.activity_gift_send_log, null, false, component);
    }

    public static ActivityGiftSendLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftSendLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_gift_send_log layout.
        return (ActivityGiftSendLogBinding)bind(component, view, R.layout.activity_gift_send_log);
    }
}
