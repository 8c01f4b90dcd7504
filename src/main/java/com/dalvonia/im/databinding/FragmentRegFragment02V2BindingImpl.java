/*
 * Fills the fragment_reg_fragment02_v2 binding by finding the views once. Whenever the handle
 * changes, it points the button's click at handle.next(View) and the getCode view's click at
 * handle.getCode(View). Each click goes through a small listener class that holds the handle. One
 * instance of each is created lazily and reused across passes, with setValue swapping in the
 * current handle. setHandle sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * rewires both listeners when either bit is present.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class FragmentRegFragment02V2BindingImpl extends FragmentRegFragment02V2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold views found by id; slots 0 to 2 hold the tagged root, getCode and
        // button.
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.textView7, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.code, 6);
    }
    /**
     * The layout root, kept privately because the abstract class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created on the first pass that has a non-null handle and reused afterwards, so the same
     * listener object stays attached across rebinds.
     */
    private OnClickListenerImpl mHandleGetCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandleNextAndroidViewViewOnClickListener;

    public FragmentRegFragment02V2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: three tagged views plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegFragment02V2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.button.setTag(null);
        this.getCode.setTag(null);
        // Slot 0 is not passed to the superclass constructor, so it is cast and stored here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit matches the 0x3 mask, so the first pass wires both
                // listeners.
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
        // Only id 7 is handled; any other id returns false, and a non-RegFragment02V2 object
        // throws ClassCastException.
        if (7 == variableId) {
            setHandle((com.dalvonia.im.view.user.reg.RegFragment02V2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handle, sets bit 0x1 under the lock, notifies property 7 and schedules a rebind.
     * The click targets change only on the next executeBindings.
     */
    @Override
    public void setHandle(@Nullable com.dalvonia.im.view.user.reg.RegFragment02V2 Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        com.dalvonia.im.view.user.reg.RegFragment02V2 handle = mHandle;
        android.view.View.OnClickListener handleNextAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handleGetCodeAndroidViewViewOnClickListener = null;

        // Example: after setHandle(h) the flags are 0x1, and 0x1 & 0x3 = 1, so both listeners are
        // rebuilt around h.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handle neither listener is fetched and both locals stay null. The
                // views then get null listeners, while the cached listener objects keep their
                // previous handle but are detached.
                if (handle != null) {
                    // read handle::next
                    handleNextAndroidViewViewOnClickListener = (((mHandleNextAndroidViewViewOnClickListener == null) ? (mHandleNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandleNextAndroidViewViewOnClickListener).setValue(handle));
                    // read handle::getCode
                    handleGetCodeAndroidViewViewOnClickListener = (((mHandleGetCodeAndroidViewViewOnClickListener == null) ? (mHandleGetCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleGetCodeAndroidViewViewOnClickListener).setValue(handle));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs outside the null check, so a null handle removes the click listeners.
            this.button.setOnClickListener(handleNextAndroidViewViewOnClickListener);
            this.getCode.setOnClickListener(handleGetCodeAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.user.reg.RegFragment02V2 value;
        /**
         * Returns null for a null value, so the caller passes null to setOnClickListener instead
         * of a listener whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.dalvonia.im.view.user.reg.RegFragment02V2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Assumes value is non-null; setValue only hands this object out when it is.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.getCode(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks are forwarded to next(View) instead of
     * getCode(View).
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.user.reg.RegFragment02V2 value;
        public OnClickListenerImpl1 setValue(com.dalvonia.im.view.user.reg.RegFragment02V2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.next(view); 
        }
    }
    /**
     * All bits set initially; the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
