/*
 * Pushes the user's nickname and the item's code into two text views of the user-info layout. Each
 * setter stores its model, sets its own dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the mask under the lock, and rewrites only the texts whose own bit or the
 * invalidate-all bit is set. The image view is only located, never written.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image has an id. The two text views reach slots 1 and 2 through their binding
        // tags, which is why mapBindings is sized 4.
        sViewsWithIds.put(R.id.img, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It overlaps both masks 0x5 and 0x6, so the next
                // pass rewrites both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 routes to setUser and id 2 routes to setItem. Any other id returns false, telling
        // the caller that the variable does not belong to this layout.
        if (13 == variableId) {
            setUser((com.dalvonia.im.model.UserInfoBean) variable);
        }
        else if (2 == variableId) {
            setItem((com.dalvonia.im.model.TCodeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dalvonia.im.model.UserInfoBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.dalvonia.im.model.TCodeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock. A setter running at the same time therefore
        // either lands in this pass or sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvonia.im.model.UserInfoBean user = mUser;
        java.lang.String userNickname = null;
        com.dalvonia.im.model.TCodeBean item = mItem;
        java.lang.String itemTCode = null;

        // Worked case: after setUser alone the mask is 0x1. 0x1 & 0x5 is nonzero, so the nickname
        // is read and shown, while 0x1 & 0x6 is zero, so the code text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

                if (user != null) {
                    // read user.getNickname
                    userNickname = user.getNickname();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves itemTCode null, so the second text view is set to null rather
                // than skipped.
                if (item != null) {
                    // read item.getTCode
                    itemTCode = item.getTCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, userNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, itemTCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
