/*
 * Shows one CollectionListBean in a LinearLayout holding three text views and a voice view. The
 * constructor maps five slots without an id table. setItem or setVariable store the item, set flag
 * 0x1 and request a rebind, while invalidateAll sets flag 0x2. executeBindings snapshots and
 * clears the flags under the lock and, when either flag is set, copies nickname, add time and
 * content into the text views. It also shows the content view or the voice view according to the
 * item's type string.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityCollectionSingleBindingImpl extends ActivityCollectionSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is used; mapBindings fills all five slots from views the layout marks for
        // binding.
        sViewsWithIds = null;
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

    public ActivityCollectionSingleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, three text views at 1 to 3, and voice at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionSingleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The voice view's tag is also reset, since its visibility is bound in executeBindings.
        this.voice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag; executeBindings tests the mask 0x3, so this
                // alone refreshes every view.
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
        // Variable id 2 is the item; any other id is rejected with false and nothing changes.
        if (2 == variableId) {
            setItem((com.dalvonia.im.model.CollectionListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dalvonia.im.model.CollectionListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is ORed in so a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 before the rebind runs.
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
        java.lang.String itemNickname = null;
        java.lang.String itemAddtime = null;
        java.lang.String itemContent = null;
        java.lang.String itemType = null;
        int javaLangStringRCTxtMsgEqualsItemTypeViewVISIBLEViewGONE = 0;
        int javaLangStringRCVcMsgEqualsItemTypeViewVISIBLEViewGONE = 0;
        // Reads the item once, outside the lock, so the whole pass works on one reference even if
        // setItem runs meanwhile.
        com.dalvonia.im.model.CollectionListBean item = mItem;

        // Either flag 0x1 from setItem or flag 0x2 from invalidateAll makes this block run.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all four strings stay null, so the text views are cleared and,
                // because equals on null is false, both the content view and the voice view become
                // GONE.
                if (item != null) {
                    // read item.nickname
                    itemNickname = item.getNickname();
                    // read item.addtime
                    itemAddtime = item.getAddtime();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.type
                    itemType = item.getType();
                }
                // read "RC:TxtMsg".equals(item.type) ? View.VISIBLE : View.GONE
                javaLangStringRCTxtMsgEqualsItemTypeViewVISIBLEViewGONE = (("RC:TxtMsg".equals(itemType)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "RC:VcMsg".equals(item.type) ? View.VISIBLE : View.GONE
                javaLangStringRCVcMsgEqualsItemTypeViewVISIBLEViewGONE = (("RC:VcMsg".equals(itemType)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an item of type "RC:VcMsg" shows its nickname and add time, hides the
            // content view and makes voice VISIBLE; type "RC:TxtMsg" does the reverse.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAddtime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContent);
            this.mboundView3.setVisibility(javaLangStringRCTxtMsgEqualsItemTypeViewVISIBLEViewGONE);
            this.voice.setVisibility(javaLangStringRCVcMsgEqualsItemTypeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
