/*
 * Pushes a MomentBean into three views of an inflated layout: a comment label, a like label with a
 * start drawable, and a FlexboxLayout whose visibility depends on whether an item is set. setItem
 * and invalidateAll set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, recomputes the texts, drawable and visibility
 * from one read of mItem, and writes them to the views. hasPendingBindings reports whether any bit
 * is still waiting.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvonia.leiel_android_core.R;

public class ActivityImgListBindingImpl extends ActivityImgListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list id comes from the core library's R class and the forward id from this module's
        // R, so each resource set must define its own id. Slots 4 and 5 are the ones the
        // constructor reads as the RecyclerView and the second TextView.
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(com.dalvonia.im.R.id.forward, 5);
    }
    private final com.google.android.flexbox.FlexboxLayout mboundView1;

    public ActivityImgListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityImgListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            );
        this.comment.setTag(null);
        this.like.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Every expression starts out marked dirty, so the first pass writes all views before any
        // item is set. With no item, each label shows its resource text followed by 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not ORed. The 0x2 bit alone is enough because
                // executeBindings tests the mask 0x3, which also covers any pending item bit.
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
        // Id 2 is the same id setItem passes to notifyPropertyChanged. Any other id returns false,
        // meaning nothing was stored. A value of the wrong type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setItem((com.dalvonia.im.model.MomentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalvonia.im.model.MomentBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so no observable field is
        // watched and no change is reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setItem arriving during this
            // pass therefore raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemZang = 0;
        java.lang.String likeResourcesGetStringRStringGood = null;
        com.dalvonia.im.model.MomentBean item = mItem;
        int itemComment = 0;
        boolean itemZangstatus = false;
        android.graphics.drawable.Drawable likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02 = null;
        java.lang.String commentResourcesGetStringRStringCommentItemComment = null;
        boolean itemIsNull = false;
        int itemIsNullViewGONEViewVISIBLE = 0;

        // Mask 0x3 joins the item bit and the full-invalidate bit, so either setItem (0x1) or
        // invalidateAll (0x2) triggers the recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item == null
                itemIsNull = (item) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // With a null item the three values keep their defaults of false and 0, so the
                // labels still render.
                if (item != null) {
                    // read item.zangstatus
                    itemZangstatus = item.isZangstatus();
                    // read item.comment
                    itemComment = item.getComment();
                    // read item.zang
                    itemZang = item.getZang();
                }
                // zangstatus true picks ic_good02 and false picks ic_good01. A null item hides the
                // FlexboxLayout (GONE); otherwise it is shown. Each label appends a number to a
                // string resource: if getComment() returns 3, the comment label reads the comment
                // string followed by "3".
                if ((dirtyFlags & 0x3L) != 0) {
                    if(itemZangstatus) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read item == null ? View.GONE : View.VISIBLE
                itemIsNullViewGONEViewVISIBLE = ((itemIsNull) ? (View.GONE) : (View.VISIBLE));
                // read @{item.zangstatus?@drawable/ic_good02:@drawable/ic_good01}
                likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02 = getDrawableFromResource(this.like, itemZangstatus ? com.dalvonia.im.R.drawable.ic_good02 : com.dalvonia.im.R.drawable.ic_good01);
                // read @string/comment + item.comment
                commentResourcesGetStringRStringCommentItemComment = this.comment.getResources().getString(com.dalvonia.im.R.string.comment) + itemComment;
                // read @string/good + item.zang
                likeResourcesGetStringRStringGood = this.like.getResources().getString(com.dalvonia.im.R.string.good) + itemZang;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, commentResourcesGetStringRStringCommentItemComment);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.like, likeAndroidDrawableIcGood01LikeAndroidDrawableIcGood02);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.like, likeResourcesGetStringRStringGood);
            this.mboundView1.setVisibility(itemIsNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.zangstatus ? @drawable/ic_good02 : @drawable/ic_good01
        flag 3 (0x8L): item.zangstatus ? @drawable/ic_good02 : @drawable/ic_good01
        flag 4 (0x10L): item == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
