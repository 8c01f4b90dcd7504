/*
 * Provides the typed entry points for R.layout.activity_gengeral, a layout that exposes no views
 * and declares no variables. The inflate overloads and bind all end in the library's
 * inflateInternal or bind with that layout id, using DataBindingUtil's default component when none
 * is given.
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

public abstract class ActivityGengeralBinding extends ViewDataBinding {

    protected ActivityGengeralBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only the local field count is forwarded; there are no view fields to assign.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGengeralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGengeralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false root only supplies layout
        // parameters and may be null.
        return ViewDataBinding.<ActivityGengeralBinding>inflateInternal(inflater, R.layout.activity_gengeral, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGengeralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGengeralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGengeralBinding>inflateInternal(inflater, R.layout.activity_gengeral, null, false, component);
    }

    public static ActivityGengeralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGengeralBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_gengeral layout.
        return (ActivityGengeralBinding)bind(component, view, R.layout.activity_gengeral);
    }
}
