/*
 * Connects the views of a layout that declares no bindable variables to the typed fields of its
 * parent binding. The static id table tells mapBindings which slot of a 26-entry array each
 * identified view goes into. The constructor casts those slots into the parent constructor, keeps
 * the two views that have no id entry, and marks the binding dirty. The dirty-flag methods report
 * whether a pass is pending, but executeBindings only clears the flags because nothing is bound to
 * data, and setVariable reports every id as set without storing anything.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivitySendGiftItemBindingImpl extends ActivitySendGiftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so mapBindings receives null for includes.
        sIncludes = null;
        // Keys are view ids and values are array slots; slots 0 and 1 are not listed here and are
        // read from the array in the constructor instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.text, 4);
        // This id comes from the core module's R class, and slot 5 becomes the RecyclerView
        // argument below.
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

    public ActivitySendGiftItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length, one more than the highest slot, 25, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySendGiftItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The views are passed in the parent's
        // parameter order rather than slot order, so the first argument is slot 19 and bg01
        // through bg11 are slots 8 to 18.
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
        // Clearing the tag here and on mboundView1 leaves no lookup tag on the two views that were
        // not found by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, meaning invalidate all.
                mDirtyFlags = 0x1L;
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
            // The copy is taken and the field cleared under the same lock that invalidateAll uses,
            // so hasPendingBindings turns false; the copy is not used further.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
