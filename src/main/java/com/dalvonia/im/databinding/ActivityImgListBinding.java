/*
 * Holds the view handles for the activity_img_list layout and one bindable MomentBean item. The
 * layout is a CoordinatorLayout root with a RecyclerView and three TextViews for comment, forward
 * and like. setItem is abstract, so the concrete subclass decides how a new item reaches the
 * views, while getItem returns the stored mItem. The static factories fill in DataBindingUtil's
 * default component when none is given, and pass the layout id to ViewDataBinding to inflate or
 * bind.
 */
package com.dalvonia.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * An inflated binding class for R.layout.activity_img_list <p>A Binding object can inflate all the views in the associated layout.</p>
 *
 * @see ActivityImgListBinding#inflate(android.view.LayoutInflater)
 * @see ActivityImgListBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see ActivityImgListBinding#bind(android.view.View)
 * @see ActivityImgListBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, java.lang.Object)
 * @see ActivityImgListBinding#inflate(android.view.LayoutInflater, java.lang.Object)
 * @see ActivityImgListBinding#bind(android.view.View, java.lang.Object)
 */
public abstract class ActivityImgListBinding extends android.databinding.ViewDataBinding {

    /**
     * comment, forward and like are plain TextViews, and this class does not set their text.
     */
    @NonNull
    public final android.widget.TextView comment;
    @NonNull
    public final android.widget.TextView forward;
    @NonNull
    public final android.widget.TextView like;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout root;
    /**
     * Null until setItem runs; getItem returns it unchanged.
     */
    @android.databinding.Bindable
    protected com.dalvonia.im.model.MomentBean mItem;

    /**
     * The views arrive in alphabetical field order. comment, forward and like share a type, so
     * passing them in the wrong order still compiles.
     */
    protected ActivityImgListBinding(Object bindingComponent, View view, int localFieldCount
        , android.widget.TextView comment
        , android.widget.TextView forward
        , android.widget.TextView like
        , android.support.v7.widget.RecyclerView list
        , android.support.design.widget.CoordinatorLayout root
        ) {
        super(bindingComponent, view, localFieldCount);
        this.comment = comment;
        this.forward = forward;
        this.like = like;
        this.list = list;
        this.root = root;
    }
    /**
     * A null item is accepted; what the views show then depends on the subclass.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.model.MomentBean Item);
    @Nullable
    public com.dalvonia.im.model.MomentBean getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityImgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag reach the inflater unchanged.
        return android.databinding.ViewDataBinding.<ActivityImgListBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_img_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityImgListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImgListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return android.databinding.ViewDataBinding.<ActivityImgListBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_img_list, null, false, component);
    }

    @NonNull
    public static ActivityImgListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImgListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view tree already inflated from activity_img_list, cast to
        // this type.
        return (ActivityImgListBinding)bind(component, view, com.dalvonia.im.R.layout.activity_img_list);
    }
}
