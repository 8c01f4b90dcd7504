/*
 * Holds the view handles for the activity_group_list layout, an included view and a RecyclerView.
 * It also provides the static factories that inflate the layout or bind an existing view tree. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated ones. Those pass the layout id to ViewDataBinding. There are no bindable variables,
 * so only the two views are exposed.
 */
package com.dalvonia.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * An inflated binding class for R.layout.activity_group_list <p>A Binding object can inflate all the views in the associated layout.</p>
 *
 * @see ActivityGroupListBinding#inflate(android.view.LayoutInflater)
 * @see ActivityGroupListBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see ActivityGroupListBinding#bind(android.view.View)
 * @see ActivityGroupListBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, java.lang.Object)
 * @see ActivityGroupListBinding#inflate(android.view.LayoutInflater, java.lang.Object)
 * @see ActivityGroupListBinding#bind(android.view.View, java.lang.Object)
 */
public abstract class ActivityGroupListBinding extends android.databinding.ViewDataBinding {

    /**
     * include is held as a plain View, so code needing views inside it has to look them up itself.
     */
    @NonNull
    public final android.view.View include;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;

    /**
     * root here is the inflated top view and is passed straight to ViewDataBinding; include and
     * list arrive already resolved from the subclass.
     */
    protected ActivityGroupListBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View include
        , android.support.v7.widget.RecyclerView list
        ) {
        super(bindingComponent, root, localFieldCount);
        this.include = include;
        this.list = list;
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag reach the inflater unchanged.
        return android.databinding.ViewDataBinding.<ActivityGroupListBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_group_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller must add the returned root to a hierarchy.
        return android.databinding.ViewDataBinding.<ActivityGroupListBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_group_list, null, false, component);
    }

    @NonNull
    public static ActivityGroupListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding tied to an existing activity_group_list view tree, cast to this
        // type.
        return (ActivityGroupListBinding)bind(component, view, com.dalvonia.im.R.layout.activity_group_list);
    }
}
