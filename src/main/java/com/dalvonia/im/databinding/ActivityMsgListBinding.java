/*
 * Exposes the activity_msg_list layout's ViewPager, TabLayout and Toolbar as final fields, with no
 * bindable variables. Both inflate methods build the layout with the default binding component and
 * differ only in whether a parent and attachToRoot are given. bind wraps a view tree that already
 * exists and casts the result to this type.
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

/**
 * Binding for R.layout.activity_msg_list.
 */
public abstract class ActivityMsgListBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v4.view.ViewPager pager;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * The subclass passes in views it found by id; they never change afterwards.
     */
    protected ActivityMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v4.view.ViewPager pager
        , android.support.design.widget.TabLayout tabLayout
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The parent only supplies layout params unless attachToRoot is true.
        return ViewDataBinding.<ActivityMsgListBinding>inflateInternal(inflater, R.layout.activity_msg_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so parent-derived layout params are not applied.
        return ViewDataBinding.<ActivityMsgListBinding>inflateInternal(inflater, R.layout.activity_msg_list, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMsgListBinding bind(@NonNull View view) {
        // The cast is valid only for a view inflated from activity_msg_list.
        return (ActivityMsgListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_msg_list);
    }
}
