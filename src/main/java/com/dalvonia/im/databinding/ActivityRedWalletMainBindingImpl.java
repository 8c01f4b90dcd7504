/*
 * Shows a UserInfo in the activity_red_wallet_main layout. setUser stores it, sets flag 0x2 and
 * requests a rebind. executeBindings then reads the portrait URI and name and passes them to
 * DataBindUtils.loadHeaderImage and to the name text view. setItem only stores its RedWalletBean.
 * invalidateAll sets flag 0x4, and the 0x6 mask lets a user change or a full refresh run the same
 * update.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.model.RedWalletBean;
import com.dalvonia.im.util.DataBindUtils;

import io.rong.imlib.model.UserInfo;

/**
 * Shows the sender (user) of the red packet: portrait and name. item has nothing else to show.
 */
public class ActivityRedWalletMainBindingImpl extends ActivityRedWalletMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id entry; the image and name text are bound views in slots 1 and
        // 2.
        sViewsWithIds.put(R.id.view_toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityRedWalletMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, image 1, name 2, toolbar 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRedWalletMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all flag; together with the user flag 0x2 it forms the 0x6
                // mask in executeBindings.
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
        // Variable ids: 2 is item and 13 is user; any other id returns false.
        if (2 == variableId) {
            setItem((RedWalletBean) variable);
        }
        else if (13 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RedWalletBean Item) {
        // Sets no dirty flag, sends no property notification and requests no rebind, so changing
        // item alone leaves every view as it was.
        this.mItem = Item;
    }
    @Override
    public void setUser(@Nullable UserInfo User) {
        this.mUser = User;
        synchronized(this) {
            // 0x2 marks user; OR keeps a pending invalidate-all intact.
            mDirtyFlags |= 0x2L;
        }
        // Property id 13 matches the id that setVariable routes to setUser.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri userPortraitUri = null;
        java.lang.String userName = null;
        UserInfo user = mUser;

        // 0x6 is user 0x2 OR invalidate-all 0x4. Flag 0x1 (item) alone gives 0x1 & 0x6 = 0, so it
        // never reaches this read.
        if ((dirtyFlags & 0x6L) != 0) {

                // With user null both values stay null and are still written to the views below.
                if (user != null) {
                    // read user.portraitUri
                    userPortraitUri = user.getPortraitUri();
                    // read user.name
                    userName = user.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Image loading is left to DataBindUtils.loadHeaderImage, which receives null when
            // user is null or has no portrait.
            DataBindUtils.loadHeaderImage(this.mboundView1, userPortraitUri);
            TextViewBindingAdapter.setText(this.mboundView2, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): user
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
