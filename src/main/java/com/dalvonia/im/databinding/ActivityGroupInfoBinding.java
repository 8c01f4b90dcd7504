/*
 * Holds the view handles and four bindable values for the activity_group_info layout. The layout
 * has a FrameLayout root with switches, linear rows, an exit button and an included view. Static
 * factories inflate it or attach to an existing tree. The item, isGroup, title and groupMyName
 * values live in protected fields that the abstract setters, implemented by a subclass, fill in;
 * the getters return what was last stored. The factories fill in DataBindingUtil's default
 * component when none is given and pass the layout id to ViewDataBinding.
 */
package com.dalvonia.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * An inflated binding class for R.layout.activity_group_info <p>A Binding object can inflate all the views in the associated layout.</p>
 *
 * @see ActivityGroupInfoBinding#inflate(android.view.LayoutInflater)
 * @see ActivityGroupInfoBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 * @see ActivityGroupInfoBinding#bind(android.view.View)
 * @see ActivityGroupInfoBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean, java.lang.Object)
 * @see ActivityGroupInfoBinding#inflate(android.view.LayoutInflater, java.lang.Object)
 * @see ActivityGroupInfoBinding#bind(android.view.View, java.lang.Object)
 */
public abstract class ActivityGroupInfoBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Switch aGiBanMember;
    @NonNull
    public final android.widget.Button btnExit;
    @NonNull
    public final android.widget.LinearLayout cancelMaster;
    @NonNull
    public final android.widget.LinearLayout changeMaster;
    @NonNull
    public final android.widget.Switch dismissChat;
    /**
     * include is typed as a plain View, so this class gives no typed access to the views inside
     * it.
     */
    @NonNull
    public final android.view.View include;
    @NonNull
    public final android.widget.Switch msgNoAudio;
    @NonNull
    public final android.widget.Switch msgTop;
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.LinearLayout setMaster;
    @NonNull
    public final android.widget.Switch setSendStatus;
    /**
     * Written only by the subclass setters; null until setItem runs.
     */
    @android.databinding.Bindable
    protected com.dalvonia.im.model.GroupInfoBean mItem;
    /**
     * A primitive, so getIsGroup returns false rather than null before setIsGroup is called.
     */
    @android.databinding.Bindable
    protected boolean mIsGroup;
    @android.databinding.Bindable
    protected java.lang.String mTitle;
    @android.databinding.Bindable
    protected java.lang.String mGroupMyName;

    /**
     * The eleven views arrive in alphabetical field order. A subclass must pass them in exactly
     * this order, because five are Switches and three are LinearLayouts, so a swap of same-typed
     * views still compiles.
     */
    protected ActivityGroupInfoBinding(Object bindingComponent, View view, int localFieldCount
        , android.widget.Switch aGiBanMember
        , android.widget.Button btnExit
        , android.widget.LinearLayout cancelMaster
        , android.widget.LinearLayout changeMaster
        , android.widget.Switch dismissChat
        , android.view.View include
        , android.widget.Switch msgNoAudio
        , android.widget.Switch msgTop
        , android.widget.FrameLayout root
        , android.widget.LinearLayout setMaster
        , android.widget.Switch setSendStatus
        ) {
        super(bindingComponent, view, localFieldCount);
        this.aGiBanMember = aGiBanMember;
        this.btnExit = btnExit;
        this.cancelMaster = cancelMaster;
        this.changeMaster = changeMaster;
        this.dismissChat = dismissChat;
        this.include = include;
        this.msgNoAudio = msgNoAudio;
        this.msgTop = msgTop;
        this.root = root;
        this.setMaster = setMaster;
        this.setSendStatus = setSendStatus;
    }
    /**
     * getItem returns whatever the subclass setter last stored, and null before any call.
     */
    public abstract void setItem(@Nullable com.dalvonia.im.model.GroupInfoBean Item);
    @Nullable
    public com.dalvonia.im.model.GroupInfoBean getItem() {
        return mItem;
    }
    public abstract void setIsGroup(boolean IsGroup);
    public boolean getIsGroup() {
        return mIsGroup;
    }
    /**
     * setTitle and setGroupMyName accept null, and their getters hand it back unchanged.
     */
    public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public abstract void setGroupMyName(@Nullable java.lang.String GroupMyName);
    @Nullable
    public java.lang.String getGroupMyName() {
        return mGroupMyName;
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which layout XML this binding is inflated from.
        return android.databinding.ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_group_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is not yet attached to any hierarchy.
        return android.databinding.ViewDataBinding.<ActivityGroupInfoBinding>inflateInternal(inflater, com.dalvonia.im.R.layout.activity_group_info, null, false, component);
    }

    @NonNull
    public static ActivityGroupInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for a view tree already inflated from activity_group_info and casts it
        // to this type.
        return (ActivityGroupInfoBinding)bind(component, view, com.dalvonia.im.R.layout.activity_group_info);
    }
}
