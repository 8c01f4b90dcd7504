/*
 * Abstract binding for the demo_cosll layout with no view references and no variables. It only
 * offers the static inflate and bind entry points, which go through ViewDataBinding with the
 * default binding component.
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

public abstract class DemoCosllBinding extends ViewDataBinding {

    protected DemoCosllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DemoCosllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DemoCosllBinding>inflateInternal(inflater, R.layout.demo_cosll, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DemoCosllBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent, so it comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoCosllBinding bind(@NonNull View view) {
        // The view must already have been inflated from demo_cosll.
        return (DemoCosllBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.demo_cosll);
    }
}
