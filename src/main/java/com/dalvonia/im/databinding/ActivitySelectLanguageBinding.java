/*
 * Gives typed access to the language-choice views of the activity_select_language layout: one
 * RadioGroup and eight RadioButtons. The static methods either inflate the layout with the default
 * binding component or wrap a view that was already inflated. The concrete subclass resolves the
 * nine views and passes them into the protected constructor.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvonia.im.R;

public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radio;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioButton radioButton4;
    @NonNull
    public final RadioButton radioButton5;
    @NonNull
    public final RadioButton radioButton6;
    @NonNull
    public final RadioButton radioButton7;
    @NonNull
    public final RadioButton radioButton8;

    /**
     * The subclass passes the nine views by position. All eight buttons share one type, so
     * reordering those parameters would still compile and run but would attach each field to a
     * different button.
     */
    protected ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radio
        , RadioButton radioButton
        , RadioButton radioButton2
        , RadioButton radioButton3
        , RadioButton radioButton4
        , RadioButton radioButton5
        , RadioButton radioButton6
        , RadioButton radioButton7
        , RadioButton radioButton8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radio = radio;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout id under the given parent and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivitySelectLanguageBinding>inflateInternal(inflater, R.layout.activity_select_language, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectLanguageBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this same layout and casts the result to this type.
        return (ActivitySelectLanguageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_language);
    }
}
