/*
 * Gives typed access to the toolbar and the conversation container of the activity_tconversation
 * layout. Both fields are final and are assigned once, in the protected constructor that the
 * concrete subclass calls after mapping the view tree. inflate and bind are the two static entry
 * points: one creates views from the layout and the other adopts an existing root.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvonia.im.R;

public abstract class ActivityTconversationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout conversation;
    @NonNull
    public final Toolbar viewToolbar;

    protected ActivityTconversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout conversation
        , Toolbar viewToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversation = conversation;
        this.viewToolbar = viewToolbar;
    }

    @NonNull
    public static ActivityTconversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityTconversationBinding>inflateInternal(inflater, R.layout.activity_tconversation, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTconversationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the inflater has no parent to generate layout params from,
        // so the root's params from the layout are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTconversationBinding bind(@NonNull View view) {
        return (ActivityTconversationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tconversation);
    }
}
