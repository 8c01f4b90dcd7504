/*
 * Holds the view handles for the activity_girl_photo layout: a CoordinatorLayout root holding a
 * RecyclerView and a FloatingActionButton. It also provides the static factories that create a
 * binding for a new or existing view tree. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding's inflateInternal or bind. The layout declares no bindable
 * variables, so only these three views are exposed.
 */
package com.dalvonia.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * An inflated binding class for R.layout.activity_girl_photo <p>A Binding object can inflate all the views in the associated layout.</p>
 *
 * @see ActivityGirlPhotoBinding#inflate(android.view.LayoutInflater)
 * @see ActivityGirlPhotoBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see ActivityGirlPhotoBinding#bind(android.view.View)
 * @see ActivityGirlPhotoBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, java.lang.Object)
 * @see ActivityGirlPhotoBinding#inflate(android.view.LayoutInflater, java.lang.Object)
 * @see ActivityGirlPhotoBinding#bind(android.view.View, java.lang.Object)
 */
public abstract class ActivityGirlPhotoBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.design.widget.FloatingActionButton floatingActionButton2;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout root;

    /**
     * The three views arrive already resolved from the subclass constructor; localFieldCount
     * passes straight through to ViewDataBinding.
     */
    protected ActivityGirlPhotoBinding(Object bindingComponent, View view, int localFieldCount
        , android.support.design.widget.FloatingActionButton floatingActionButton2
        , android.support.v7.widget.RecyclerView list
        , android.support.design.widget.CoordinatorLayout root
        ) {
        super(bindingComponent, view, localFieldCount);
        this.floatingActionButton2 = floatingActionButton2;
        this.list = list;
        this.root = root;
    }

    @NonNull
    public static ActivityGirlPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGirlPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot reach the inflater as given. With a non-null parent and
        // attachToRoot false, the parent only supplies layout parameters.
        return android.databinding.ViewDataBinding.<ActivityGirlPhotoBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_girl_photo, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGirlPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGirlPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the inflated tree stands alone and the caller must
        // add its root to a view hierarchy.
        return android.databinding.ViewDataBinding.<ActivityGirlPhotoBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_girl_photo, null, false, component);
    }

    @NonNull
    public static ActivityGirlPhotoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGirlPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view tree by this layout id and casts it to this
        // type.
        return (ActivityGirlPhotoBinding)bind(component, view, com.dalvonia.im.R.layout.activity_girl_photo);
    }
}
