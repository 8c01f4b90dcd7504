/*
 * Base data-binding class for the fragment_group_member layout that exposes the layout's
 * RecyclerView as the public field list. The static inflate overloads and bind all create an
 * instance through ViewDataBinding with the default binding component. The concrete subclass
 * supplies the view lookup and binding logic. Callers read the root and list from the returned
 * object.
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

import com.dalvonia.im.R;

public abstract class FragmentGroupMemberBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * Passes the component, root and local field count up to ViewDataBinding and keeps the
     * RecyclerView the subclass has already found.
     */
    protected FragmentGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_group_member and returns its binding; when attachToRoot is true, the
        // inflated view is also added to root.
        return ViewDataBinding.<FragmentGroupMemberBinding>inflateInternal(inflater, R.layout.fragment_group_member, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied
        // to the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupMemberBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_group_member; the cast holds only for views
        // from that layout.
        return (FragmentGroupMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_group_member);
    }
}
