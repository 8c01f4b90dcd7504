/*
 * Binds the gift-girl profile layout to an UpdateGirlInfoViewModel. Six id-bearing views are
 * handed to the parent class, and five unnamed TextViews show the model's uname, age, hobby,
 * signature and intro. setItem or setVariable stores the model, sets the item flag and requests a
 * rebind, while invalidateAll sets a separate full-rebind flag. executeBindings takes and clears
 * the flags under the lock; if either flag is set, it reads all five strings from the current
 * model and writes them to the TextViews.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityGiftGirlBindingImpl extends ActivityGiftGirlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg01, 6);
        sViewsWithIds.put(R.id.edit_info, 7);
        sViewsWithIds.put(R.id.photo_list, 8);
        sViewsWithIds.put(R.id.edit_photo, 9);
        sViewsWithIds.put(R.id.tab, 10);
        // Id-bearing views take slots 6 to 11 because slots 1 to 5 hold the TextViews without ids
        // and slot 0 holds the root, giving the twelve slots passed to mapBindings.
        sViewsWithIds.put(R.id.pager, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityGiftGirlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGiftGirlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.support.v4.view.ViewPager) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x2 is set, but executeBindings tests both bits with
                // one mask, so 0x2 alone still rewrites every TextView.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is the item; any other id returns false and leaves the model unchanged.
        if (2 == variableId) {
            // A value that is not an UpdateGirlInfoViewModel makes this cast throw
            // ClassCastException.
            setItem((com.dalvonia.im.view.gift.UpdateGirlInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalvonia.im.view.gift.UpdateGirlInfoViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full-rebind bit; for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means a setItem that arrives during the rest
            // of this method sets a new flag and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemUname = null;
        java.lang.String itemAge = null;
        java.lang.String itemHobby = null;
        java.lang.String itemSignature = null;
        java.lang.String itemIntro = null;
        // The model is read once into a local so all five texts come from the same instance even
        // if mItem is replaced meanwhile.
        com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;

        // Mask 0x3 covers both the item bit and the full-rebind bit; for example, after only
        // setItem the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the five locals stay null, so each TextView is given null
                // text.
                if (item != null) {
                    // read item.uname
                    itemUname = item.uname;
                    // read item.age
                    itemAge = item.age;
                    // read item.hobby
                    itemHobby = item.hobby;
                    // read item.signature
                    itemSignature = item.signature;
                    // read item.intro
                    itemIntro = item.intro;
                }
        }
        // Uses the same mask as the read step, so the views are written exactly when the values
        // were reread.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemUname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemHobby);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemSignature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemIntro);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
