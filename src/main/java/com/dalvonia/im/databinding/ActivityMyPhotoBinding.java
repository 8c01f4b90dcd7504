/*
 * Exposes the views of the activity_my_photo layout as typed fields. Its static factories either
 * inflate that layout or wrap a view tree that already exists. Both paths go through the data
 * binding library with its default component, which creates the concrete subclass and passes the
 * looked-up views to the protected constructor.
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
 * Binding for R.layout.activity_my_photo.
 */
public abstract class ActivityMyPhotoBinding extends ViewDataBinding {
    /**
     * Each field is final and set once by the constructor, so it stays tied to the one view
     * hierarchy this binding was made from.
     */
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView main;
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    /**
     * _localFieldCount is the number of observable fields the parent tracks for change callbacks;
     * the concrete subclass passes 0.
     */
    protected ActivityMyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.CollapsingToolbarLayout collapsingToolbarLayout
        , android.support.v7.widget.RecyclerView list
        , android.widget.ImageView main
        , android.widget.LinearLayout root
        , android.support.v7.widget.Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.list = list;
        this.main = main;
        this.root = root;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated root
        // view and gains no child.
        return ViewDataBinding.<ActivityMyPhotoBinding>inflateInternal(inflater, R.layout.activity_my_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned hierarchy is detached, so the caller must add
        // getRoot() to a view tree itself.
        return ViewDataBinding.<ActivityMyPhotoBinding>inflateInternal(inflater, R.layout.activity_my_photo, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyPhotoBinding bind(@NonNull View view) {
        // The cast holds because the layout id selects the concrete class for activity_my_photo.
        return (ActivityMyPhotoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_photo);
    }
}
