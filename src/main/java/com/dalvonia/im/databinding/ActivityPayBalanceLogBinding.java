/*
 * Gives typed access to the RecyclerView and Toolbar of the activity_pay_balance_log layout. It
 * builds the binding either by inflating the layout or by binding views that are already inflated.
 * Both factories rely on the data binding library's default component, which creates the concrete
 * subclass and fills these fields through the protected constructor.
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
 * Binding for R.layout.activity_pay_balance_log.
 */
public abstract class ActivityPayBalanceLogBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and final, so it always refers to the hierarchy this
     * binding came from.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount sets how many observable fields the parent tracks; the concrete subclass
     * passes 0.
     */
    protected ActivityPayBalanceLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView list
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityPayBalanceLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only gives the inflated root view its layout parameters.
        return ViewDataBinding.<ActivityPayBalanceLogBinding>inflateInternal(inflater, R.layout.activity_pay_balance_log, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBalanceLogBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller receives a detached hierarchy and must add getRoot() to a parent.
        return ViewDataBinding.<ActivityPayBalanceLogBinding>inflateInternal(inflater, R.layout.activity_pay_balance_log, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayBalanceLogBinding bind(@NonNull View view) {
        // The cast is valid because the layout id selects the concrete class for this layout.
        return (ActivityPayBalanceLogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_balance_log);
    }
}
