/*
 * Declares the typed view handles for the font-size layout and the static entry points that
 * produce them. Each inflate overload ends in inflateInternal with R.layout.activity_font_size,
 * and the overloads without a component argument pass DataBindingUtil's default component; bind
 * does the same for a view that is already inflated and casts the result. The eight view fields
 * are final and are set once by the protected constructor, which a concrete subclass calls with
 * views it has already located, so callers can read them directly after inflation.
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

public abstract class ActivityFontSizeBinding extends ViewDataBinding {
    @NonNull
    public final io.rong.imkit.widget.AutoLinkTextView autoLinkTextView;
    @NonNull
    public final android.widget.RadioGroup radio;
    @NonNull
    public final android.widget.RadioButton radioButton4;
    @NonNull
    public final android.widget.RadioButton radioButton5;
    @NonNull
    public final android.widget.RadioButton radioButton6;
    @NonNull
    public final android.widget.RadioButton radioButton7;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.TextView text;

    protected ActivityFontSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.rong.imkit.widget.AutoLinkTextView autoLinkTextView
        , android.widget.RadioGroup radio
        , android.widget.RadioButton radioButton4
        , android.widget.RadioButton radioButton5
        , android.widget.RadioButton radioButton6
        , android.widget.RadioButton radioButton7
        , android.widget.SeekBar seekBar
        , android.widget.TextView text) {
        // _localFieldCount tells the base class how many observable fields to track;
        // ActivityFontSizeBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoLinkTextView = autoLinkTextView;
        this.radio = radio;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.seekBar = seekBar;
        this.text = text;
    }

    @NonNull
    public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and root may be null.
        return ViewDataBinding.<ActivityFontSizeBinding>inflateInternal(inflater, R.layout.activity_font_size, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the returned root gets no layout parameters from
        // a container.
        return ViewDataBinding.<ActivityFontSizeBinding>inflateInternal(inflater, R.layout.activity_font_size, null, false, component);
    }

    public static ActivityFontSizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFontSizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root inflated from R.layout.activity_font_size, since the
        // result is cast to this binding type.
        return (ActivityFontSizeBinding)bind(component, view, R.layout.activity_font_size);
    }
}
