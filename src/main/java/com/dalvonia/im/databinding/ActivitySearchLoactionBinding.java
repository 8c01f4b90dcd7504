/*
 * Gives typed access to the back label, result list and search field of the
 * activity_search_loaction layout. The static methods inflate that layout or wrap an existing view
 * with the default binding component, and the subclass passes the resolved views in through the
 * protected constructor.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dalvonia.im.R;

public abstract class ActivitySearchLoactionBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText search;

    /**
     * The parameters come in the order back, list, search, and the subclass passes them
     * positionally in that order.
     */
    protected ActivitySearchLoactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView back
        , RecyclerView list
        , EditText search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.list = list;
        this.search = search;
    }

    @NonNull
    public static ActivitySearchLoactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySearchLoactionBinding>inflateInternal(inflater, R.layout.activity_search_loaction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchLoactionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the returned root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchLoactionBinding bind(@NonNull View view) {
        return (ActivitySearchLoactionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_loaction);
    }
}
