/*
 * Gives typed access to the twenty-four views of the activity_send_gift_item layout, including
 * eleven AspectRatioImageView slots, a TextureVideoView, a PLEditText, a Switch and a RecyclerView
 * inside a NestedScrollView named bt. The static methods inflate the layout or wrap an existing
 * view with the default binding component. A concrete subclass resolves each view and hands all of
 * them to the protected constructor in one positional call, and that call is the only place the
 * fields are set. The fields are final and marked non-null, so callers can read them directly
 * after inflate or bind returns.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.other.PLEditText;
import com.sherlockshi.widget.AspectRatioImageView;
import com.sprylab.android.widget.TextureVideoView;

public abstract class ActivitySendGiftItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView add;
    @NonNull
    public final TextView addVideo;
    /**
     * bg01 to bg11 share the AspectRatioImageView type, so a cast cannot tell them apart and only
     * the argument position keeps each field on its own view.
     */
    @NonNull
    public final AspectRatioImageView bg01;
    @NonNull
    public final AspectRatioImageView bg02;
    @NonNull
    public final AspectRatioImageView bg03;
    @NonNull
    public final AspectRatioImageView bg04;
    @NonNull
    public final AspectRatioImageView bg05;
    @NonNull
    public final AspectRatioImageView bg06;
    @NonNull
    public final AspectRatioImageView bg07;
    @NonNull
    public final AspectRatioImageView bg08;
    @NonNull
    public final AspectRatioImageView bg09;
    @NonNull
    public final AspectRatioImageView bg10;
    @NonNull
    public final AspectRatioImageView bg11;
    @NonNull
    public final NestedScrollView bt;
    @NonNull
    public final ImageView header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView name;
    /**
     * noForward is the only Switch here.
     */
    @NonNull
    public final Switch noForward;
    @NonNull
    public final TextView setTime;
    @NonNull
    public final PLEditText text;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextureVideoView video;
    @NonNull
    public final TextView whoCanSee;

    /**
     * The parameters are alphabetical, and the subclass must pass views in exactly this order.
     * Seven of them are TextView (add, addVideo, name, setTime, time, userName, whoCanSee) and
     * eleven are AspectRatioImageView, so swapping two of the same type would compile and run
     * while binding the wrong view.
     */
    protected ActivitySendGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView add
        , TextView addVideo
        , AspectRatioImageView bg01
        , AspectRatioImageView bg02
        , AspectRatioImageView bg03
        , AspectRatioImageView bg04
        , AspectRatioImageView bg05
        , AspectRatioImageView bg06
        , AspectRatioImageView bg07
        , AspectRatioImageView bg08
        , AspectRatioImageView bg09
        , AspectRatioImageView bg10
        , AspectRatioImageView bg11
        , NestedScrollView bt
        , ImageView header
        , RecyclerView list
        , TextView name
        , Switch noForward
        , TextView setTime
        , PLEditText text
        , TextView time
        , TextView userName
        , TextureVideoView video
        , TextView whoCanSee) {
        // The parent constructor runs first with the component, root and local field count, and
        // the assignments follow.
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

    @NonNull
    public static ActivitySendGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // This inflates activity_send_gift_item under the optional parent and attaches it only
        // when attachToRoot is true.
        return ViewDataBinding.<ActivitySendGiftItemBinding>inflateInternal(inflater, R.layout.activity_send_gift_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySendGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root it returns is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendGiftItemBinding bind(@NonNull View view) {
        // This wraps a view already inflated from this layout and casts the result to this type.
        return (ActivitySendGiftItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_send_gift_item);
    }
}
