/*
 * Typed references to the views of the activity_all_gift_girl layout, a Banner named banner and a
 * RecyclerView named list. Static factories inflate that layout or bind an already inflated one.
 * Each path goes through ViewDataBinding with this layout's id, and the fields are set once, by
 * the constructor.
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

public abstract class ActivityAllGiftGirlBinding extends ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;

    protected ActivityAllGiftGirlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner banner
        , android.support.v7.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.list = list;
    }

    @NonNull
    public static ActivityAllGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads pass DataBindingUtil.getDefaultComponent(), so whatever default
        // component is set for the whole process applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAllGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAllGiftGirlBinding>inflateInternal(inflater, R.layout.activity_all_gift_girl, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAllGiftGirlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAllGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent gives a root without parent layout params, attached nowhere.
        return ViewDataBinding.<ActivityAllGiftGirlBinding>inflateInternal(inflater, R.layout.activity_all_gift_girl, null, false, component);
    }

    public static ActivityAllGiftGirlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllGiftGirlBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for an existing view by this layout id; the cast assumes the
        // view was inflated from that layout.
        return (ActivityAllGiftGirlBinding)bind(component, view, R.layout.activity_all_gift_girl);
    }
}
