/*
 * Declares the binding type for R.layout.activity_conversation, exposing an ImageView as url and a
 * Toolbar as viewToolbar. The inflate overloads build the layout through inflateInternal, and the
 * bind overloads wrap an existing view from that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. The protected constructor
 * receives url before viewToolbar.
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

public abstract class ActivityConversationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView url;
    @NonNull
    public final android.support.v7.widget.Toolbar viewToolbar;

    protected ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView url
        , android.support.v7.widget.Toolbar viewToolbar) {
        // _localFieldCount is forwarded so ViewDataBinding can size its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.url = url;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container.
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, null, false, component);
    }

    public static ActivityConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks the binding up by the activity_conversation layout id, and the cast assumes
        // the view came from that layout.
        return (ActivityConversationBinding)bind(component, view, R.layout.activity_conversation);
    }
}
