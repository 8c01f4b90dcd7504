/*
 * Declares the typed view holder for the fragment_mine layout. It exposes thirteen views from that
 * layout as final fields, plus two bindable variables: a UserInfoBean and a TCodeBean. Callers get
 * an instance through the static inflate or bind methods, which pass the layout id to
 * ViewDataBinding and cast the result. The concrete subclass supplies the views through the
 * protected constructor and implements the two abstract setters. Those setters store values in the
 * protected fields, so the getters return whatever was last set, or null before any set.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.model.TCodeBean;
import com.dalvonia.im.model.UserInfoBean;

public abstract class FragmentMineBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setUser and read back by getUser and by the subclass's binding
     * pass.
     */
    @Bindable
    protected UserInfoBean mUser;
    @Bindable
    protected TCodeBean mItem;

    /**
     * Each view argument is stored straight into the like-named final field with no checks, so the
     * subclass must pass its mapped views in exactly this parameter order.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout collection, LinearLayout fMineEmoji, ImageView imageView, ImageView imageView2
        , ConstraintLayout linearLayout, LinearLayout myPhotoList, LinearLayout myRedBall
        , LinearLayout myVideoList, LinearLayout myWallet, TextView name, TextView phone
        , LinearLayout root, LinearLayout toSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collection = collection;
        this.fMineEmoji = fMineEmoji;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.myPhotoList = myPhotoList;
        this.myRedBall = myRedBall;
        this.myVideoList = myVideoList;
        this.myWallet = myWallet;
        this.name = name;
        this.phone = phone;
        this.root = root;
        this.toSetting = toSetting;
    }
    /**
     * Abstract so the subclass can mark its state dirty and schedule a rebind as well as storing
     * the value.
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

    /**
     * Uses the default binding component and no parent, so the inflated root is not attached to
     * any container.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_mine with a null parent and attachToRoot false, so the caller must add
     * getRoot() to a container itself.
     */
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component)
        ;}
    /**
     * When root is non-null and attachToRoot is true, the inflated layout is added to root; when
     * attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component)
        ;}
    /**
     * Binds to a view tree already inflated from fragment_mine instead of inflating a new one.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_mine; the layout id tells the
        // library which binding class to build.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
    /**
     * Assigned once in the constructor and never reassigned, so callers may keep these references
     * for the binding's lifetime.
     */
    @NonNull
    public final LinearLayout collection;
    @NonNull
    public final LinearLayout fMineEmoji;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout linearLayout;
    @NonNull
    public final LinearLayout myPhotoList;
    @NonNull
    public final LinearLayout myRedBall;
    @NonNull
    public final LinearLayout myVideoList;
    @NonNull
    public final LinearLayout myWallet;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout toSetting;
}
