/*
 * Binds the group info screen: a GroupInfoBean item, an isGroup flag, a title and the user's group
 * name are written into three TextViews and one LinearLayout's visibility. Each setter stores its
 * value, sets one bit in mDirtyFlags, notifies its property id and requests a rebind. When the
 * rebind runs, executeBindings takes the mask and clears it under the lock, then tests combined
 * masks so each view is written only when one of its inputs changed. Bit 0x10 marks a full refresh
 * and appears in every mask, so invalidateAll rewrites every view.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityGroupInfoBindingImpl extends ActivityGroupInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 5 to 15 hold views with ids
        // that go to the parent constructor, and slots 0 to 4 hold the bound views kept below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.msg_top, 7);
        sViewsWithIds.put(R.id.msg_no_audio, 8);
        sViewsWithIds.put(R.id.dismiss_chat, 9);
        sViewsWithIds.put(R.id.a_gi_ban_member, 10);
        sViewsWithIds.put(R.id.set_send_status, 11);
        sViewsWithIds.put(R.id.change_master, 12);
        sViewsWithIds.put(R.id.set_master, 13);
        sViewsWithIds.put(R.id.cancel_master, 14);
        sViewsWithIds.put(R.id.btn_exit, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityGroupInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 16 slots, indices 0 through
        // 15, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityGroupInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must follow the parent constructor's parameter list; for example,
        // slot 10 is a Switch and must reach the first parameter.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Switch) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Switch) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker used while locating the view, so only the root keeps
        // a binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind so the views show the current, still unset, variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough because every mask in executeBindings includes it; for
                // example, 0x10 & 0x15 is nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or invalidateAll until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 2, 12, 8 and 9 are the same ones each setter passes to notifyPropertyChanged;
        // any other id leaves all state unchanged and returns false.
        if (2 == variableId) {
            setItem((com.dalvonia.im.model.GroupInfoBean) variable);
        }
        else if (12 == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null hides the LinearLayout.
            setIsGroup(safeUnbox((java.lang.Boolean) variable));
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setGroupMyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalvonia.im.model.GroupInfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; the bit is set under the lock that executeBindings uses to
            // read and clear the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setIsGroup(boolean IsGroup) {
        this.mIsGroup = IsGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setGroupMyName(@Nullable java.lang.String GroupMyName) {
        this.mGroupMyName = GroupMyName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so there is nothing to handle
        // and false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside one lock means a setter that runs during this bind sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGroupName = null;
        java.lang.String itemGroupSign = null;
        java.lang.String itemGroupSignJavaLangObjectNullTitleItemGroupSign = null;
        int isGroupViewVISIBLEViewGONE = 0;
        com.dalvonia.im.model.GroupInfoBean item = mItem;
        boolean isGroup = mIsGroup;
        java.lang.String title = mTitle;
        java.lang.String groupMyName = mGroupMyName;

        // 0x11 means the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x11L) != 0) {

                // A null item leaves the group name null, and that null is passed to setText.
                if (item != null) {
                    // read item.group_name
                    itemGroupName = item.getGroup_name();
                }
        }
        // 0x12 means isGroup changed or a full refresh; true maps to VISIBLE and false to GONE.
        if ((dirtyFlags & 0x12L) != 0) {

                // read isGroup ? View.VISIBLE : View.GONE
                isGroupViewVISIBLEViewGONE = ((isGroup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x15 covers the item, the title and a full refresh, because the shown text depends on
        // both. For example, an item whose group_sign is null with title "Group" shows "Group",
        // and a null item also falls back to the title.
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.group_sign
                    itemGroupSign = item.getGroup_sign();
                }
                // read item.group_sign == null ? title : item.group_sign
                itemGroupSignJavaLangObjectNullTitleItemGroupSign = (((itemGroupSign) == (null)) ? (title) : (itemGroupSign));
        }
        // Each view write below reuses the same mask as the read that computed its value, so a
        // value is only used after it was computed in this pass.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(isGroupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGroupName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemGroupSignJavaLangObjectNullTitleItemGroupSign);
        }
        // 0x18 means groupMyName changed or a full refresh; only this TextView depends on it.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, groupMyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isGroup
        flag 2 (0x4L): title
        flag 3 (0x8L): groupMyName
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
