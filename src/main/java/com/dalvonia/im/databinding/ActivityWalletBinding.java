/*
 * Binds the wallet screen: one final text view for the balance and a bindable BalanceBean slot
 * read by getItem. setItem is abstract so that the subclass can mark the item dirty and schedule a
 * rebind instead of just storing it. inflate builds the activity_wallet tree, and bind attaches to
 * an existing one, both using the default component.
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
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.model.BalanceBean;

public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final TextView balance;
    /**
     * Null is allowed, and the subclass then shows a null balance text.
     */
    @Bindable
    protected BalanceBean mItem;

    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView balance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
    }

    public abstract void setItem(@Nullable BalanceBean item);

    @Nullable
    public BalanceBean getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return (ActivityWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet);
    }
}
