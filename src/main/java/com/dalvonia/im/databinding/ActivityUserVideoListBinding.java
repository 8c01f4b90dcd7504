/*
 * Wraps the activity_user_video_list layout, exposing its recycler view and an inner LinearLayout
 * field named root as final references. The protected constructor receives both views from the
 * subclass once mapping is done. The static inflate methods create the tree, and bind adopts one
 * already inflated from that layout.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvonia.im.R;

public abstract class ActivityUserVideoListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    /**
     * This field is a child view found by id, and is distinct from the binding's getRoot(), which
     * returns the outer layout.
     */
    @NonNull
    public final LinearLayout root;

    protected ActivityUserVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.root = root;
    }

    @NonNull
    public static ActivityUserVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityUserVideoListBinding>inflateInternal(inflater, R.layout.activity_user_video_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserVideoListBinding bind(@NonNull View view) {
        return (ActivityUserVideoListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_video_list);
    }
}
