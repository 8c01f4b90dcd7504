/*
 * Binds one UpdateGirlInfoViewModel to five EditText fields in both directions: model values are
 * pushed into the views, and user edits are written back into the same model object. setItem and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, then copies uname, age, hobby, signature and intro into the five views. On a
 * full invalidation it also attaches the inverse listeners as text watchers. The listeners store
 * edited text into whichever model mItem currently holds, without marking anything dirty, so an
 * edit never triggers a rebind of its own.
 */
package com.dalvonia.im.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;

public class ActivityGirlInfoBindingImpl extends ActivityGirlInfoBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; slots 0 to 5
     * hold the root and the five EditTexts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two FrameLayouts land in slots 6 and 7. That is why mapBindings is asked for 8
        // slots, and why the private constructor passes bindings[6] and bindings[7] to the
        // superclass.
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.root02, 7);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView5 receive uname, age, hobby, signature and intro in that order,
     * both in executeBindings and in the matching inverse listener.
     */
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.EditText mboundView5;

    /**
     * Resolves the layout's views into an 8-slot array, then hands it to the private constructor.
     */
    public ActivityGirlInfoBindingImpl(@javax.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @javax.annotation.Nonnull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGirlInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange having no
        // fields to react to.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once its reference is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // Schedules the first full pass, so the views get their text and watchers without the
        // caller doing anything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet the text is still refreshed: 0x2 & 0x3 = 0x2 passes the
                // text check, and 0x2 & 0x2 = 0x2 also attaches the watchers. This also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The actual binding runs later through the superclass, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @javax.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable handled. A value of a type other than UpdateGirlInfoViewModel
        // throws ClassCastException at the cast, while null passes through.
        if (2 == variableId) {
            setItem((com.dalvonia.im.view.gift.UpdateGirlInfoViewModel) variable);
        }
        else {
            // Any other id is reported as not handled rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@javax.annotation.Nullable com.dalvonia.im.view.gift.UpdateGirlInfoViewModel Item) {
        // mItem is written before the lock is taken; executeBindings reads it once into a local,
        // so a single pass sees one model.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reapply all five texts but not reattach the watchers,
            // since 0x1 & 0x2 = 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property id 2 changed, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever invalidates this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so a setItem arriving mid-pass sets fresh bits
        // and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringAge = null;
        java.lang.String javaLangStringIntro = null;
        java.lang.String javaLangStringUname = null;
        java.lang.String javaLangStringHobby = null;
        java.lang.String javaLangStringSignature = null;
        // Read once, so the whole pass uses the same model even if setItem runs meanwhile.
        com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        // With a null model all five strings stay null, and the views are set with null text.
        if (itemJavaLangObjectNull) {
            javaLangStringIntro = item.intro;
            javaLangStringAge = item.age;
            javaLangStringUname = item.uname;
            javaLangStringHobby = item.hobby;
            javaLangStringSignature = item.signature;
        }

        // 0x3 covers both the model bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringUname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringHobby);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringSignature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringIntro);
        }
        // Watchers are attached only on a full invalidation (bit 0x2), that is the constructor's
        // first pass or a later invalidateAll; replacing the model alone does not attach them
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            // The before, on and after callback slots are null; only the inverse listener is
            // wired, so each text change runs its onChange.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }
    // Two-way listeners: write the edited text back into the item
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean itemJavaLangObjectNull = false;
            // getTextString reads the view's current text as a String.
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;

            // item != null
            itemJavaLangObjectNull = (item) != (null);
            // Edits made while no model is set are dropped. The field is written directly, with no
            // dirty bit or rebind, so the view keeps the text the user typed.
            if (itemJavaLangObjectNull) {
                item.uname = callbackArg0;
            }
        }
    };
    /**
     * Same write-back, from mboundView2 into age.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean itemJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;

            // item != null
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.age = callbackArg0;
            }
        }
    };
    /**
     * Same write-back, from mboundView3 into hobby.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean itemJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;

            // item != null
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.hobby = callbackArg0;
            }
        }
    };
    /**
     * Same write-back, from mboundView4 into signature.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            boolean itemJavaLangObjectNull = false;
            com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;

            // item != null
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.signature = callbackArg0;
            }
        }
    };
    /**
     * Same write-back, from mboundView5 into intro.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.dalvonia.im.view.gift.UpdateGirlInfoViewModel item = mItem;
            boolean itemJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // item != null
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.intro = callbackArg0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
