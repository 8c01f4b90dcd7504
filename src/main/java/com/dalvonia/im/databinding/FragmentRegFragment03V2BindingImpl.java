/*
 * Connects a registration form layout to three variables: a UserBean, a RegFragment03V2 handler
 * and a title string. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, then updates only the
 * views whose bits were set. Four edit fields write typed text back into the current user through
 * inverse listeners, and two views forward clicks to the handler through cached listener objects.
 * Bit 0x8 marks a full refresh and is part of every mask tested, so the invalidateAll call in the
 * constructor refreshes everything once.
 */
package com.dalvonia.im.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvonia.im.model.UserBean;

public class FragmentRegFragment03V2BindingImpl extends FragmentRegFragment03V2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHandleChooseCountryAndroidViewViewOnClickListener;
    /**
     * Both cached listeners are created on the first rebind that has a handler and reused
     * afterwards; later rebinds only swap their target through setValue.
     */
    private OnClickListenerImpl1 mHandleRegAndroidViewViewOnClickListener;

    public FragmentRegFragment03V2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's seven bound views into an array indexed by binding
        // slot, and the private constructor casts each slot into its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegFragment03V2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        // The tags were only needed to locate the views while mapping, so each one is cleared once
        // its view has been captured.
        this.address.setTag(null);
        this.addressAuto.setTag(null);
        this.idname.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag value with the single full-refresh bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask executeBindings tests (0x9, 0xa, 0xd and 0x8), so
                // every view, listener and text watcher is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 7 and 8 route to setUser, setHandle and setTitle. Any other id changes nothing
        // and returns false, so the caller learns that this binding has no such variable.
        if (13 == variableId) {
            setUser((UserBean) variable);
        }
        else if (7 == variableId) {
            setHandle((com.dalvonia.im.view.user.reg.RegFragment03V2) variable);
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
        // Only the reference is stored. Later changes inside the same UserBean are not observed,
        // because onFieldChange handles no fields, so the form refreshes only when a user is set
        // again or the binding is invalidated.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHandle(@Nullable com.dalvonia.im.view.user.reg.RegFragment03V2 Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // 0x2 appears only in the 0xa mask, so replacing the handler rewires the click
            // listeners without touching any text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x4 appears only in the 0xd mask, so a new title recomputes just the addressAuto
            // text, which uses the title as its fallback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given a local field count of 0, so no observable fields are
        // registered and there is never a field change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a setter that runs during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIdcard = null;
        java.lang.String userPassword = null;
        java.lang.String userCountriename = null;
        // Each variable is read into a local once, so the whole pass works from one snapshot even
        // if setters run meanwhile.
        com.dalvonia.im.view.user.reg.RegFragment03V2 handle = mHandle;
        java.lang.String userName = null;
        java.lang.String userNickname = null;
        UserBean user = mUser;
        java.lang.String title = mTitle;
        OnClickListenerImpl handleChooseCountryAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handleRegAndroidViewViewOnClickListener = null;

        boolean userCountrienameNullJavaLangStringNull = false;

        // Example: after only setTitle, dirtyFlags is 0x4. The 0xd mask matches while 0x9 and 0xa
        // do not, so only the addressAuto text is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {


            // With a null user, the four strings stay null and the bound edit fields are set to
            // empty text.
            if ((dirtyFlags & 0x9L) != 0) {
                if (user != null) {
                    // read user.idcard
                    userIdcard = user.getIdcard();
                    // read user.password
                    userPassword = user.getPassword();
                    // read user.name
                    userName = user.getName();
                    // read user.nickname
                    userNickname = user.getNickname();
                }
            }

                // If the user is null or its country name is null, addressAuto shows the title
                // instead. For example, a user whose getCountrie_name returns null, combined with
                // a title that is set, displays that title.
                if (user != null) {
                    // read user.countriename
                    userCountriename = user.getCountrie_name();
                }


                // read (user.countriename) == (null)
                userCountrienameNullJavaLangStringNull = (userCountriename) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(userCountrienameNullJavaLangStringNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (user.countriename) == (null) ? title : user.countriename
                userCountriename = ((userCountrienameNullJavaLangStringNull) ? (title) : (userCountriename));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null handle, both locals stay null, so the setOnClickListener calls below
                // pass null and remove click handling from both views.
                if (handle != null) {
                    // reuse the cached listeners, bound to the current handle
                    handleChooseCountryAndroidViewViewOnClickListener = (((mHandleChooseCountryAndroidViewViewOnClickListener == null) ? (mHandleChooseCountryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandleChooseCountryAndroidViewViewOnClickListener).setValue(handle));
                    handleRegAndroidViewViewOnClickListener = (((mHandleRegAndroidViewViewOnClickListener == null) ? (mHandleRegAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandleRegAndroidViewViewOnClickListener).setValue(handle));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A click on addressAuto calls chooseCountry on the handler, and a click on login
            // calls reg.
            this.addressAuto.setOnClickListener(handleChooseCountryAndroidViewViewOnClickListener);
            this.login.setOnClickListener(handleRegAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The views show different properties from their names: address shows idcard, idname
            // shows name, and name shows nickname. The inverse listeners below write back along
            // the same pairs.
            TextViewBindingAdapter.setText(this.address, userIdcard);
            TextViewBindingAdapter.setText(this.idname, userName);
            TextViewBindingAdapter.setText(this.name, userNickname);
            TextViewBindingAdapter.setText(this.password, userPassword);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.addressAuto, userCountriename);
        }
        // The text watchers are attached only on a full refresh, because the inverse listeners are
        // fixed fields that need no rewiring when a variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.address, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idnameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.name, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This holds the handler that receives clicks, and it is replaced on each rebind where the
         * handle bit is set.
         */
        private com.dalvonia.im.view.user.reg.RegFragment03V2 value;
        public OnClickListenerImpl setValue(com.dalvonia.im.view.user.reg.RegFragment03V2 value) {
            this.value = value;
            // Returning null for a null handler means a missing handler yields no listener rather
            // than one that would call through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseCountry(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dalvonia.im.view.user.reg.RegFragment03V2 value;
        public OnClickListenerImpl1 setValue(com.dalvonia.im.view.user.reg.RegFragment03V2 value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.reg(arg0);
        }
    }
    /**
     * Runs when the address field's text changes: it reads the text as a string and stores it as
     * the current user's idcard. If no user is set, the typed text is dropped. Nothing here sets a
     * dirty bit, so the new value is not pushed back into the view.
     */
    private InverseBindingListener addressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.idcard
            //         is user.setIdcard((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(address);
            // localize variables for thread safety
            UserBean user = mUser;

            // user != null ? user.setIdcard(callbackArg_0) : null
            boolean userJavaLangObjectNullJavaLangObjectNull = false;



            userJavaLangObjectNullJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNullJavaLangObjectNull) {


                user.setIdcard(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the idname field's text into the current user's name, and does nothing when no user
     * is set.
     */
    private InverseBindingListener idnameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name
            //         is user.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(idname);
            // localize variables for thread safety
            UserBean user = mUser;

            // user != null ? user.setName(callbackArg_0) : null
            boolean userJavaLangObjectNullJavaLangObjectNull = false;



            userJavaLangObjectNullJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNullJavaLangObjectNull) {


                user.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the name field's text into the current user's nickname, and does nothing when no user
     * is set.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.nickname
            //         is user.setNickname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            UserBean user = mUser;

            // user != null ? user.setNickname(callbackArg_0) : null
            boolean userJavaLangObjectNullJavaLangObjectNull = false;



            userJavaLangObjectNullJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNullJavaLangObjectNull) {


                user.setNickname(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the password field's text into the current user's password, and does nothing when no
     * user is set.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            UserBean user = mUser;

            // user != null ? user.setPassword(callbackArg_0) : null
            boolean userJavaLangObjectNullJavaLangObjectNull = false;



            userJavaLangObjectNullJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNullJavaLangObjectNull) {


                user.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
