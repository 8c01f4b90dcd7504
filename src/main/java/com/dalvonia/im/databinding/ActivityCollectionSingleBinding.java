/*
 * Declares the binding type for R.layout.activity_collection_single, exposing a TextView as voice
 * and holding a bindable CollectionListBean item. Subclasses implement setItem, which stores the
 * item and schedules the views to refresh; getItem simply returns what was last stored. The static
 * inflate overloads build the layout through inflateInternal, and the bind overloads attach to an
 * already inflated view. Overloads without a component use DataBindingUtil's default component.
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

public abstract class ActivityCollectionSingleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView voice;

    @Bindable
    protected com.dalvonia.im.model.CollectionListBean mItem;

    protected ActivityCollectionSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView voice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voice = voice;
    }

    /**
     * Implementations must store the item and request a rebind so the views reflect it.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.model.CollectionListBean item);

    @Nullable
    public com.dalvonia.im.model.CollectionListBean getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityCollectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is only a parent for the inflated layout; attachToRoot decides
        // whether the result is added to it.
        return ViewDataBinding.<ActivityCollectionSingleBinding>inflateInternal(inflater, R.layout.activity_collection_single, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCollectionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCollectionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCollectionSingleBinding>inflateInternal(inflater, R.layout.activity_collection_single, null, false, component);
    }

    public static ActivityCollectionSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCollectionSingleBinding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding by the activity_collection_single layout id, so the view must
        // come from that layout.
        return (ActivityCollectionSingleBinding)bind(component, view, R.layout.activity_collection_single);
    }
}
