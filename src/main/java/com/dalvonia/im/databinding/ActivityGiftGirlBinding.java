/*
 * Declares the typed handles for the gift-girl profile layout: six final view fields and a
 * bindable UpdateGirlInfoViewModel variable that the layout's expressions read. The protected
 * constructor stores the views a concrete subclass located. setItem is left abstract so that
 * subclass can record the change and schedule a rebind, while getItem just returns the stored
 * model. The static inflate and bind methods resolve R.layout.activity_gift_girl and fall back to
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityGiftGirlBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bg01;
    @NonNull
    public final android.widget.TextView editInfo;
    @NonNull
    public final android.widget.TextView editPhoto;
    @NonNull
    public final android.support.v4.view.ViewPager pager;
    @NonNull
    public final android.support.v7.widget.RecyclerView photoList;
    @NonNull
    public final android.support.design.widget.TabLayout tab;

    @Bindable
    protected com.dalvonia.im.view.gift.UpdateGirlInfoViewModel mItem;

    protected ActivityGiftGirlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bg01
        , android.widget.TextView editInfo
        , android.widget.TextView editPhoto
        , android.support.v4.view.ViewPager pager
        , android.support.v7.widget.RecyclerView photoList
        , android.support.design.widget.TabLayout tab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg01 = bg01;
        this.editInfo = editInfo;
        this.editPhoto = editPhoto;
        this.pager = pager;
        this.photoList = photoList;
        this.tab = tab;
    }

    /**
     * The implementation in ActivityGiftGirlBindingImpl stores the model in mItem, marks it dirty
     * and requests a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item);

    @Nullable
    public com.dalvonia.im.view.gift.UpdateGirlInfoViewModel getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false root is used only for
        // layout parameters.
        return ViewDataBinding.<ActivityGiftGirlBinding>inflateInternal(inflater, R.layout.activity_gift_girl, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftGirlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftGirlBinding>inflateInternal(inflater, R.layout.activity_gift_girl, null, false, component);
    }

    public static ActivityGiftGirlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftGirlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_gift_girl layout.
        return (ActivityGiftGirlBinding)bind(component, view, R.layout.activity_gift_girl);
    }
}
