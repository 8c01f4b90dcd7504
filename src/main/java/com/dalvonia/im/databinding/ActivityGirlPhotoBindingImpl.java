/*
 * Concrete binding for activity_girl_photo that only resolves its three views and has no data to
 * bind. The constructor maps them into a three-slot array and passes them to
 * ActivityGirlPhotoBinding. It then schedules one rebind, whose executeBindings just clears the
 * dirty flags.
 */
package com.dalvonia.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.leiel_android_core.R;

public class ActivityGirlPhotoBindingImpl extends ActivityGirlPhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // list comes from the imported library R class and floatingActionButton2 from the app's
        // own R. They fill slots 1 and 2, and slot 0 is the root CoordinatorLayout.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(com.dalvonia.im.R.id.floatingActionButton2, 2);
    }

    public ActivityGirlPhotoBindingImpl(@javax.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @javax.annotation.Nonnull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGirlPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: button (slot 2), list
        // (slot 1), then root (slot 0).
        super(bindingComponent, root, 0
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because a full invalidation is the only kind of change here.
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
    public boolean setVariable(int variableId, @javax.annotation.Nullable Object variable)  {
        // The id is not inspected: nothing is stored, and true is returned for every id.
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
        // Clearing the flags is the whole pass, and afterwards hasPendingBindings reports false.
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
