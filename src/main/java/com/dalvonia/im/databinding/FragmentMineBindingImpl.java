/*
 * Fills the fragment_mine binding by locating the views once, then writing the user's nickname
 * into the name view and the item's TCode into the phone view. Each setter records a bit in
 * mDirtyFlags and asks the library to rebind. The library later calls executeBindings, which reads
 * and clears the bits under the object's lock and refreshes only the views whose bits were set.
 * Bit 0x4 means a full refresh and is the only bit set on construction, so the first pass writes
 * both text views.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvonia.im.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so this stays null.
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array. Slots 0 to 2 are absent
        // because root, phone and name are found by their binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.my_red_ball, 6);
        sViewsWithIds.put(R.id.my_wallet, 7);
        sViewsWithIds.put(R.id.collection, 8);
        sViewsWithIds.put(R.id.myVideoList, 9);
        sViewsWithIds.put(R.id.myPhotoList, 10);
        sViewsWithIds.put(R.id.f_mine_emoji, 11);
        sViewsWithIds.put(R.id.toSetting, 12);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: three tagged views plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.name.setTag(null);
        this.phone.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending user or item bits, which is harmless because
                // 0x4 matches both the 0x5 and 0x6 masks.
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

    /**
     * Routes by numeric id: 13 goes to setUser and 2 to setItem, while any other id returns false
     * without touching state. An object of the wrong class throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies listeners of property 13, then
     * schedules a rebind; the name view changes only on the next executeBindings.
     */
    @Override
    public void setUser(@Nullable com.dalvonia.im.model.UserInfoBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Same steps as setUser, but with bit 0x2 and property 2, so only the phone view is refreshed.
     */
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
        // Snapshot-and-clear under the lock means a setter running during this pass sets a fresh
        // bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        java.lang.String itemTCode = null;
        com.dalvonia.im.model.UserInfoBean user = mUser;
        com.dalvonia.im.model.TCodeBean item = mItem;

        // 0x5 covers user plus full refresh. After only setUser the flags are 0x1, and 0x1 & 0x5 =
        // 1, so the nickname is read and written; 0x1 & 0x6 = 0, so phone is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null user leaves userNickname null, so the name view is given null text rather
                // than skipped.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.TCode
                    itemTCode = item.getTCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.name, userNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.phone, itemTCode);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
