/*
 * Declares the binding for the activity_send_red_wallet layout: two bindable strings, money and
 * balance, plus the money and number EditText fields and the pay Button. Subclasses implement the
 * setters so that a change marks the binding dirty and refreshes the views. The getters here just
 * return the stored fields. The static inflate and bind overloads create the binding for that
 * layout or attach it to an existing one.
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

public abstract class ActivitySendRedWalletBinding extends ViewDataBinding {
    /**
     * Written only through setMoney in the subclass, including when the user edits the money
     * field.
     */
    @Bindable
    protected String mMoney;
    @Bindable
    protected String mBalance;
    @NonNull
    public final android.widget.EditText money;
    @NonNull
    public final android.widget.EditText number;
    @NonNull
    public final android.widget.Button pay;

    protected ActivitySendRedWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText money
        , android.widget.EditText number
        , android.widget.Button pay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.money = money;
        this.number = number;
        this.pay = pay;
    }
    /**
     * Abstract so the subclass can pair storing the value with setting its dirty bit and sending a
     * change notification.
     */
    public abstract void setMoney(@Nullable String Money);
    @Nullable
    public String getMoney() {
        return mMoney;
    }
    /**
     * Same contract as setMoney, but for the balance string.
     */
    public abstract void setBalance(@Nullable String Balance);
    @Nullable
    public String getBalance() {
        return mBalance;
    }

    @NonNull
    public static ActivitySendRedWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendRedWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflating this layout produces a binding of this class.
        return (ActivitySendRedWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_red_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySendRedWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendRedWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent container, so the root view is not attached anywhere.
        return (ActivitySendRedWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_red_wallet, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySendRedWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendRedWalletBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must already be the root of activity_send_red_wallet.
        return (ActivitySendRedWalletBinding)bind(bindingComponent, view, R.layout.activity_send_red_wallet);
    }
}
