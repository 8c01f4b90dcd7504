/*
 * Maps the who-can-see layout's seven views that have ids, plus its root, into an eight-slot
 * array. It hands the seven views to the superclass in the order its constructor declares. The
 * layout has no variables, so rebinding amounts to setting and clearing a single dirty bit, and
 * executeBindings updates no view.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityWhoCanSeeBindingImpl extends ActivityWhoCanSeeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table: the radio group takes 1, the buttons take 2, 3, 4 and 6, and
        // the lists take 5 and 7. The root fills slot 0, giving the array size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio, 1);
        sViewsWithIds.put(R.id.radioButton8, 2);
        sViewsWithIds.put(R.id.radioButton9, 3);
        sViewsWithIds.put(R.id.radioButton10, 4);
        sViewsWithIds.put(R.id.list1, 5);
        sViewsWithIds.put(R.id.radioButton11, 6);
        sViewsWithIds.put(R.id.list2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWhoCanSeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityWhoCanSeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, radioButton8 is read from slot 2 and radioButton10 from slot 4, matching
        // the puts above. Changing an index here without updating the table would hand over the
        // wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays pending until executeBindings runs after the rebind requested by
            // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
