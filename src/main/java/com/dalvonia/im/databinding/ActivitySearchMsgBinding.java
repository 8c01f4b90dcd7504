/*
 * Gives typed access to the back label, result list and search field of the activity_search_msg
 * layout. The static methods inflate the layout or bind to an existing view using the default
 * component, and the subclass supplies the three views through the protected constructor.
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

public abstract class ActivitySearchMsgBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText search;

    /**
     * The views are taken in the order back, list, search, which the subclass must match when it
     * calls this constructor.
     */
    protected ActivitySearchMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView back
        , RecyclerView list
        , EditText search) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.list = list;
        this.search = search;
    }

    @NonNull
    public static ActivitySearchMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySearchMsgBinding>inflateInternal(inflater, R.layout.activity_search_msg, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchMsgBinding bind(@NonNull View view) {
        return (ActivitySearchMsgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_msg);
    }
}
