/*
 * Exposes the EditText and Toolbar of the activity_pay_balance layout as typed fields. It builds
 * the binding either by inflating that layout or by binding a view tree that already exists. Each
 * path goes through the data binding library's default component, which creates the concrete
 * subclass and fills the fields through the protected constructor.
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
 * Binding for R.layout.activity_pay_balance.
 */
public abstract class ActivityPayBalanceBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so it stays bound to the view this binding was
     * created for.
     */
    @NonNull
    public final android.widget.EditText money;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount is the count of observable fields the parent tracks; the subclass passes 0.
     */
    protected ActivityPayBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText money
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.money = money;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityPayBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated root
        // view.
        return ViewDataBinding.<ActivityPayBalanceBinding>inflateInternal(inflater, R.layout.activity_pay_balance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached hierarchy; the caller attaches getRoot() itself.
        return ViewDataBinding.<ActivityPayBalanceBinding>inflateInternal(inflater, R.layout.activity_pay_balance, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayBalanceBinding bind(@NonNull View view) {
        // The cast holds because the layout id selects this layout's concrete class.
        return (ActivityPayBalanceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_balance);
    }
}
