/*
 * Fills the view fields of ActivitySendImgBinding from the inflated activity_send_img layout,
 * which has no bindable variables. The static table assigns each identified view a slot in a
 * 26-entry array built by mapBindings. The private constructor casts those slots into the parent
 * constructor in its parameter order, then keeps the root CoordinatorLayout and the LinearLayout
 * from slot 1. After construction a single dirty bit marks a pending pass; executeBindings just
 * clears it and sets no view content.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivitySendImgBindingImpl extends ActivitySendImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Slots 2 to 25 come from this table; slots 0 and 1 hold views that have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.text, 4);
        // Unlike the other ids, the list id is taken from the core module's R class.
        sViewsWithIds.put(com.dalvonia.leiel_android_core.R.id.list, 5);
        sViewsWithIds.put(R.id.video, 6);
        sViewsWithIds.put(R.id.bt, 7);
        sViewsWithIds.put(R.id.bg01, 8);
        sViewsWithIds.put(R.id.bg02, 9);
        sViewsWithIds.put(R.id.bg03, 10);
        sViewsWithIds.put(R.id.bg04, 11);
        sViewsWithIds.put(R.id.bg05, 12);
        sViewsWithIds.put(R.id.bg06, 13);
        sViewsWithIds.put(R.id.bg07, 14);
        sViewsWithIds.put(R.id.bg08, 15);
        sViewsWithIds.put(R.id.bg09, 16);
        sViewsWithIds.put(R.id.bg10, 17);
        sViewsWithIds.put(R.id.bg11, 18);
        sViewsWithIds.put(R.id.add, 19);
        sViewsWithIds.put(R.id.add_video, 20);
        sViewsWithIds.put(R.id.no_forward, 21);
        sViewsWithIds.put(R.id.who_can_see, 22);
        sViewsWithIds.put(R.id.user_name, 23);
        sViewsWithIds.put(R.id.set_time, 24);
        sViewsWithIds.put(R.id.time, 25);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySendImgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 26 covers slots 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySendImgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent parameter it lands in; for example add takes slot 19,
        // addVideo slot 20, header slot 2 and whoCanSee slot 22. A slot of another type fails its
        // cast during construction, while one of the same type silently binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[8]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[9]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[10]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[11]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[12]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[13]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[14]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[15]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[16]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[17]
            , (com.sherlockshi.widget.AspectRatioImageView) bindings[18]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (com.dalvonia.im.other.PLEditText) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.sprylab.android.widget.TextureVideoView) bindings[6]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The tags on the root view and the slot-1 view are cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 rather than OR-ing it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is answered with true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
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
            // Clearing the flags is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
