/*
 * Binds an AdBean to the ad detail screen. mapBindings fills a 12-slot array: the six bound text
 * views sit in slots 1 to 6 and the five views with ids in slots 7 to 11. Two dirty bits drive
 * updates: setItem sets 0x1 and invalidateAll sets 0x2. executeBindings copies and clears both
 * under the lock. If either bit was set, it reads six getters from the current item and pushes the
 * values into the text views. A null item leaves every string null.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityAdDetailBindingImpl extends ActivityAdDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with an id are listed here; slots 1 to 6 hold the bound text views, found by
        // their binding tags instead.
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 8);
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.view_toolbar, 10);
        sViewsWithIds.put(R.id.view_toolbar_title, 11);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public ActivityAdDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot per view: the root, six bound text views and five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAdDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (com.youth.banner.Banner) bindings[9]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The binding tags used to find these views during mapping are cleared once the views are
        // held in fields.
        this.address.setTag(null);
        this.companyName.setTag(null);
        this.intro.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.price.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind writes the views even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; setItem adds 0x1, and both fall under the 0x3 mask in
                // executeBindings.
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
        // Id 2 is the item variable, the same id setItem notifies; any other id returns false.
        if (2 == variableId) {
            setItem((com.dalvonia.im.model.AdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalvonia.im.model.AdBean Item) {
        // The field is written before the flag is set, so the scheduled rebind reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that item changed, then schedules executeBindings.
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
            mDirtyFlags = 0;
        }
        java.lang.String companyNameItemAmount = null;
        java.lang.String itemCompany_name = null;
        java.lang.String phoneItemTel = null;
        java.lang.String addressItemAddress = null;
        com.dalvonia.im.model.AdBean item = mItem;
        java.lang.String companyNameItemIntro = null;
        java.lang.String typeItemTitle = null;

        // Mask 0x3 matches either bit. After setItem alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1,
        // so the getters run; after invalidateAll, 0x2 & 0x3 = 0x2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the getters are skipped and all six strings stay null, so the
                // text views end up empty.
                if (item != null) {
                    // read item.amount
                    companyNameItemAmount = item.getAmount();
                    // read item.company_name
                    itemCompany_name = item.getCompany_name();
                    // read item.tel
                    phoneItemTel = item.getTel();
                    // read item.address
                    addressItemAddress = item.getAddress();
                    // read item.title
                    typeItemTitle = item.getTitle();
                    // read item.intro
                    companyNameItemIntro = item.getIntro();
                }
        }
        // Same mask again, so views are written only when the values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, addressItemAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, itemCompany_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.intro, companyNameItemIntro);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, phoneItemTel);
            // The price view shows amount, companyName shows company_name and type shows title,
            // while intro, phone and address show the like-named fields.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, companyNameItemAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.type, typeItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
}
