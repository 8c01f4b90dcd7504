/*
 * Declares the binding for the activity_red_wallet_main layout. It has one toolbar field and two
 * bindable variables: a RedWalletBean item and a UserInfo user from io.rong.imlib. Callers set
 * them through the abstract setItem and setUser, which the subclass implements, and read them back
 * through the getters. inflate and bind create the concrete binding.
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
 * Binding for R.layout.activity_red_wallet_main. user names the sender.
 */
public abstract class ActivityRedWalletMainBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;
    /**
     * Stored for callers to read back; the subclass's rebind reads nothing from it.
     */
    @Bindable
    protected com.dalvonia.im.model.RedWalletBean mItem;
    /**
     * Its name and portrait URI are what the subclass shows on screen.
     */
    @Bindable
    protected io.rong.imlib.model.UserInfo mUser;

    protected ActivityRedWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewToolbar = viewToolbar;
    }

    /**
     * In the subclass this only stores the value and triggers no view update.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.model.RedWalletBean item);

    @Nullable
    public com.dalvonia.im.model.RedWalletBean getItem() {
        return mItem;
    }

    /**
     * The subclass sets a dirty flag and requests a rebind here, unlike setItem.
     */
    public abstract void setUser(@Nullable io.rong.imlib.model.UserInfo user);

    @Nullable
    public io.rong.imlib.model.UserInfo getUser() {
        return mUser;
    }

    @NonNull
    public static ActivityRedWalletMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityRedWalletMainBinding>inflateInternal(inflater, R.layout.activity_red_wallet_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityRedWalletMainBinding>inflateInternal(inflater, R.layout.activity_red_wallet_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRedWalletMainBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from R.layout.activity_red_wallet_main.
        return (ActivityRedWalletMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_red_wallet_main);
    }
}
