/*
 * Gives typed access to the list and text-entry views of the activity_search_girl layout. The
 * static methods either inflate that layout or wrap a view that already exists, and the concrete
 * subclass supplies the resolved views through the protected constructor.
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

import com.dalvonia.im.R;

public abstract class ActivitySearchGirlBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText text;

    /**
     * The views arrive already found by the subclass, and the parent constructor takes the
     * component, the root and the local field count before the two fields are assigned.
     */
    protected ActivitySearchGirlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , EditText text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.text = text;
    }

    @NonNull
    public static ActivitySearchGirlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivitySearchGirlBinding>inflateInternal(inflater, R.layout.activity_search_girl, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchGirlBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false returns the inflated root without attaching it
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchGirlBinding bind(@NonNull View view) {
        return (ActivitySearchGirlBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_girl);
    }
}
