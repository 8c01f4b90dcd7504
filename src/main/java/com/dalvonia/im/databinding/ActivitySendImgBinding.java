/*
 * Declares the typed view fields of the activity_send_img layout and the static entry points that
 * create a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that already holds it.
 * In both cases the returned object is cast to this type, and a subclass constructor supplies the
 * views. The class holds no bindable variables, only 24 final view references that are set once in
 * the constructor.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonia.im.R;

/**
 * Abstract because rebinding and variable handling are left to the subclass; this class only
 * stores views.
 */
public abstract class ActivitySendImgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView add;
    @NonNull
    public final android.widget.TextView addVideo;
    /**
     * bg01 to bg11 are eleven fields of the same AspectRatioImageView type, so their constructor
     * arguments can be swapped without any compile error.
     */
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg01;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg02;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg03;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg04;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg05;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg06;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg07;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg08;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg09;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg10;
    @NonNull
    public final com.sherlockshi.widget.AspectRatioImageView bg11;
    @NonNull
    public final android.support.v4.widget.NestedScrollView bt;
    @NonNull
    public final android.widget.ImageView header;
    @NonNull
    public final android.support.v7.widget.RecyclerView list;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.Switch noForward;
    @NonNull
    public final android.widget.TextView setTime;
    /**
     * Typed as the app's own PLEditText rather than a plain EditText.
     */
    @NonNull
    public final com.dalvonia.im.other.PLEditText text;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final com.sprylab.android.widget.TextureVideoView video;
    @NonNull
    public final android.widget.TextView whoCanSee;

    /**
     * Parameters after _localFieldCount must be passed in exactly this order, which is
     * alphabetical by field name rather than by layout position. A subclass that passes a view of
     * the same type in the wrong position binds it to the wrong field.
     */
    protected ActivitySendImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView add
        , android.widget.TextView addVideo
        , com.sherlockshi.widget.AspectRatioImageView bg01
        , com.sherlockshi.widget.AspectRatioImageView bg02
        , com.sherlockshi.widget.AspectRatioImageView bg03
        , com.sherlockshi.widget.AspectRatioImageView bg04
        , com.sherlockshi.widget.AspectRatioImageView bg05
        , com.sherlockshi.widget.AspectRatioImageView bg06
        , com.sherlockshi.widget.AspectRatioImageView bg07
        , com.sherlockshi.widget.AspectRatioImageView bg08
        , com.sherlockshi.widget.AspectRatioImageView bg09
        , com.sherlockshi.widget.AspectRatioImageView bg10
        , com.sherlockshi.widget.AspectRatioImageView bg11
        , android.support.v4.widget.NestedScrollView bt
        , android.widget.ImageView header
        , android.support.v7.widget.RecyclerView list
        , android.widget.TextView name
        , android.widget.Switch noForward
        , android.widget.TextView setTime
        , com.dalvonia.im.other.PLEditText text
        , android.widget.TextView time
        , android.widget.TextView userName
        , com.sprylab.android.widget.TextureVideoView video
        , android.widget.TextView whoCanSee
    ) {
        // The parent must be constructed before any field is assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.addVideo = addVideo;
        this.bg01 = bg01;
        this.bg02 = bg02;
        this.bg03 = bg03;
        this.bg04 = bg04;
        this.bg05 = bg05;
        this.bg06 = bg06;
        this.bg07 = bg07;
        this.bg08 = bg08;
        this.bg09 = bg09;
        this.bg10 = bg10;
        this.bg11 = bg11;
        this.bt = bt;
        this.header = header;
        this.list = list;
        this.name = name;
        this.noForward = noForward;
        this.setTime = setTime;
        this.text = text;
        this.time = time;
        this.userName = userName;
        this.video = video;
        this.whoCanSee = whoCanSee;
    }

    /**
     * Delegates to the four-argument overload with the app-wide default component.
     */
    @NonNull
    public static ActivitySendImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; either way the binding
        // returned is for the layout's own root.
        return (ActivitySendImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_img, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySendImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent, so the view is not attached and its root layout parameters are
        // not resolved against a container.
        return (ActivitySendImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_img, null, false, bindingComponent);
    }
    /**
     * The view passed in must be the root of an already inflated activity_send_img layout.
     */
    @NonNull
    public static ActivitySendImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendImgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Goes through ViewDataBinding.bind with the layout id, then casts the result to this
        // type.
        return (ActivitySendImgBinding)bind(bindingComponent, view, R.layout.activity_send_img);
    }
}
