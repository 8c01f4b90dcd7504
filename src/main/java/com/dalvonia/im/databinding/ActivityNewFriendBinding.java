/*
 * Exposes the AppBarLayout, RecyclerView and Toolbar of the activity_new_friend layout as typed
 * fields. It builds the binding by inflating that layout or by binding an existing view tree. Both
 * paths use the data binding library's default component, which creates the concrete subclass and
 * passes the found views to the protected constructor.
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
 * Binding for R.layout.activity_new_friend.
 */
public abstract class ActivityNewFriendBinding extends ViewDataBinding {
    /**
     * Typed as a plain AppBarLayout; no nested binding object is exposed for it.
     */
    @NonNull
    public final android.support.design.widget.AppBarLayout include;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount is the number of observable fields the parent tracks; the concrete subclass
     * passes 0.
     */
    protected ActivityNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout include
        , android.support.v7.widget.RecyclerView list
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        this.list = list;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and is not modified.
        return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater, R.layout.activity_new_friend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // The hierarchy comes back detached; the caller adds getRoot() where it belongs.
        return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater, R.layout.activity_new_friend, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewFriendBinding bind(@NonNull View view) {
        // The cast works because the layout id chooses the concrete class for activity_new_friend.
        return (ActivityNewFriendBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_friend);
    }
}
