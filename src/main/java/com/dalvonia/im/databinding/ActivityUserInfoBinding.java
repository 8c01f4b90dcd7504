/*
 * Declares the user-info screen binding: a final image view field plus two bindable model slots,
 * one for a UserInfoBean and one for a TCodeBean. The getters read the protected fields directly.
 * The setters are abstract so that the subclass can store the value, mark it dirty and schedule a
 * rebind. inflate and bind create or adopt the activity_user_info view tree.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvonia.im.R;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.model.UserInfoBean;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView img;
    /**
     * Written only by the subclass setter, and may be null, in which case the bound nickname text
     * is set to null.
     */
    @Bindable
    protected UserInfoBean mUser;
    @Bindable
    protected TCodeBean mItem;

    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    /**
     * Overrides must flag the user as dirty, because assigning mUser alone would not refresh any
     * view.
     */
    public abstract void setUser(@Nullable UserInfoBean user);

    @Nullable
    public UserInfoBean getUser() {
        return mUser;
    }

    public abstract void setItem(@Nullable TCodeBean item);

    @Nullable
    public TCodeBean getItem() {
        return mItem;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return (ActivityUserInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_info);
    }
}
