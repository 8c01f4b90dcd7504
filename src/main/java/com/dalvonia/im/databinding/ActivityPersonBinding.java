/*
 * Declares the binding for the activity_person layout. It has public fields for the image, app
 * bar, name text, root container, blacklist switch and toolbar, plus one bindable ContactBean
 * item. inflate and bind build the concrete binding through ViewDataBinding. setItem is left
 * abstract, so the subclass both stores item and schedules the rebind that updates the views.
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

/**
 * Binding for R.layout.activity_person. The item variable switches the friend-only rows and the blacklist switch.
 */
public abstract class ActivityPersonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.support.design.widget.AppBarLayout include;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout root;
    /**
     * Checked only when item.blackstatus is 1.
     */
    @NonNull
    public final android.widget.Switch switchBlacklist;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;
    /**
     * The subclass's executeBindings reads this field. Change it through setItem rather than by
     * assigning it, or no dirty flag is set and the views stay stale.
     */
    @Bindable
    protected com.dalvonia.im.model.ContactBean mItem;

    /**
     * The views arrive in constructor order, which differs from their slot order in the subclass
     * (image 6, app bar 4, name 7, root 0, switch 3, toolbar 5).
     */
    protected ActivityPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.support.design.widget.AppBarLayout include
        , android.widget.TextView name
        , android.widget.LinearLayout root
        , android.widget.Switch switchBlacklist
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.include = include;
        this.name = name;
        this.root = root;
        this.switchBlacklist = switchBlacklist;
        this.viewToolbar = viewToolbar;
    }

    /**
     * Implementations store item, set its dirty flag and request a rebind. Null is accepted and
     * binds the non-friend state: add button shown, friend rows hidden, switch unchecked.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.model.ContactBean item);

    @Nullable
    public com.dalvonia.im.model.ContactBean getItem() {
        // Returns the last value given to setItem, or null before the first call.
        return mItem;
    }

    @NonNull
    public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityPersonBinding>inflateInternal(inflater, R.layout.activity_person, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityPersonBinding>inflateInternal(inflater, R.layout.activity_person, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonBinding bind(@NonNull View view) {
        // Works only on a view inflated from R.layout.activity_person; the cast assumes that
        // layout's binding type.
        return (ActivityPersonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_person);
    }
}
