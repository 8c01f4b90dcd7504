/*
 * Abstract binding for the discover fragment layout that exposes three views and one bindable
 * handler, the DiscoverFragment whose methods receive clicks. The subclass implements setHandler
 * to flag the change and rebuild the click listeners. The static inflate and bind methods create
 * instances with the default binding component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.view.discover.DiscoverFragment;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout editRoot;
    @NonNull
    public final TextView friendCircleText;
    @NonNull
    public final TextView shareMyLife;
    @Bindable
    protected DiscoverFragment mHandler;

    protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout editRoot
        , TextView friendCircleText
        , TextView shareMyLife) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editRoot = editRoot;
        this.friendCircleText = friendCircleText;
        this.shareMyLife = shareMyLife;
    }

    public abstract void setHandler(@Nullable DiscoverFragment handler);

    @Nullable
    public DiscoverFragment getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        // The view must have been inflated from fragment_discover.
        return (FragmentDiscoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_discover);
    }
}
