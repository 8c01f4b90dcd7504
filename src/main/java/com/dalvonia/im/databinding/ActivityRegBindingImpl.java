/*
 * Runs two-way binding for the activity_reg form. setUser and setTitle set flags 0x1 and 0x2 and
 * request a rebind. executeBindings then writes email, phone, idcard and name into four EditTexts
 * when user or a full refresh is flagged. On any flag it fills the country text from
 * user.countrie_name or title. Only on a full refresh (0x4), which the constructor triggers, does
 * it attach the four InverseBindingListeners, and each copies edited text back into the current
 * user.
 */
package com.dalvonia.im.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.R;
import com.dalvonia.im.model.UserBean;

/**
 * Four EditTexts write back into user; the country view shows user.countrie_name, or title while
 * none is chosen.
 */
public class ActivityRegBindingImpl extends ActivityRegBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the app bar and toolbar have id entries. The four EditTexts (1 to 4) and the
        // country text (5) are bound views without entries here.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.view_toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityRegBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, bound views 1 to 5, app bar 6, toolbar 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag that attaches the text watchers, so they are set up on the
                // first pass and on each invalidateAll, never on a user or title change.
                mDirtyFlags = 0x4L;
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
        // 13 is user and 8 is title; an unknown id returns false.
        if (13 == variableId) {
            setUser((UserBean) variable);
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserBean User) {
        this.mUser = User;
        synchronized(this) {
            // 0x1 marks user, which is part of both the form-field mask 0x5 and the country-text
            // mask 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x2 marks title, which only the country-text mask 0x7 contains, so the EditTexts are
            // not rewritten when only title changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
        // Everything starts null, so a null user binds null to every form field.
        java.lang.String userEmail = null;
        java.lang.String userPhone = null;
        java.lang.String userIdcard = null;
        java.lang.String userName = null;
        java.lang.String userCountrieName = null;
        UserBean user = mUser;
        java.lang.String title = mTitle;

        // 0x7 is user 0x1, title 0x2 and invalidate-all 0x4, so any change recomputes the country
        // text.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null countrie_name here is replaced by title just below. With user null and
                // title set, the country view shows title.
                if (user != null) {
                    // read user.countrie_name
                    userCountrieName = user.getCountrie_name();
                }
            // 0x5 is user OR invalidate-all. After setTitle alone dirtyFlags is 0x2, and 0x2 & 0x5
            // = 0, so the four form values are neither read nor written back.
            if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    userEmail = user.getEmail();
                    userPhone = user.getPhone();
                    userIdcard = user.getIdcard();
                    userName = user.getName();
                }
            }
                // read user.countrie_name == null ? title : user.countrie_name
                userCountrieName = userCountrieName == null ? title : userCountrieName;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Writing user values into the EditTexts only under mask 0x5 means a title change
            // never overwrites text the user is typing.
            TextViewBindingAdapter.setText(this.mboundView1, userEmail);
            TextViewBindingAdapter.setText(this.mboundView2, userPhone);
            TextViewBindingAdapter.setText(this.mboundView3, userIdcard);
            TextViewBindingAdapter.setText(this.mboundView4, userName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Shows user.countrie_name, or title when it is null; if both are null the view gets
            // null.
            TextViewBindingAdapter.setText(this.mboundView5, userCountrieName);
        }
        // Watchers are attached only under the invalidate-all flag, which the constructor sets for
        // the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            // The before-change, on-change and after-change slots are null. Only the
            // InverseBindingListener is passed, so an edit triggers the write-back and nothing
            // else.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    /**
     * Copies the first EditText's text into user.email. It reads mUser at call time, so edits go
     * to whichever user is set then, and are dropped while it is null.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // The local copy keeps the null check and the setter call on the same object even if
            // setUser runs in between.
            UserBean user = mUser;
            if (user != null) {
                user.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for phone, from the second EditText.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            UserBean user = mUser;
            if (user != null) {
                user.setPhone(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for idcard, from the third EditText.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.idcard
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            UserBean user = mUser;
            if (user != null) {
                user.setIdcard(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for name, from the fourth EditText. It calls setName directly rather than
     * going through setUser, so this binding sets no dirty flag and rebinds no view.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            UserBean user = mUser;
            if (user != null) {
                user.setName(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
