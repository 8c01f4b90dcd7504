/*
 * Declares the binding for the activity_set_timeout layout, holding final references to its
 * CalendarView, its time TextView and its TimePicker, with no bindable variables. The constructor
 * stores the three views that a subclass passes in. The static inflate and bind overloads create
 * the binding from a LayoutInflater or attach it to an existing root view of that layout, and cast
 * the result to this type.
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

public abstract class ActivitySetTimeoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CalendarView calendarView;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TimePicker tpCustom;

    /**
     * A subclass must pass calendarView, time and tpCustom in this order; the three have different
     * types, so a mix-up fails to compile.
     */
    protected ActivitySetTimeoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CalendarView calendarView
        , android.widget.TextView time
        , android.widget.TimePicker tpCustom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.time = time;
        this.tpCustom = tpCustom;
    }

    @NonNull
    public static ActivitySetTimeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetTimeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root.
        return (ActivitySetTimeoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_timeout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetTimeoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent, so the result is not attached to anything.
        return (ActivitySetTimeoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_timeout, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySetTimeoutBinding bind(@NonNull View view) {
        // The view passed in must be the root of activity_set_timeout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetTimeoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySetTimeoutBinding)bind(bindingComponent, view, R.layout.activity_set_timeout);
    }
}
