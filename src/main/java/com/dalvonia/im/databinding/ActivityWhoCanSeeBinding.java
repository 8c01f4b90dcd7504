/*
 * Holds typed references to the views of the activity_who_can_see layout: two recycler views, a
 * radio group and four radio buttons. All seven are final and are passed in once, through the
 * protected constructor, by the concrete subclass after it has mapped the view tree. inflate
 * builds that tree with the default binding component, and bind adopts a root already inflated
 * from the same layout.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvonia.im.R;

public abstract class ActivityWhoCanSeeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list1;
    @NonNull
    public final RecyclerView list2;
    @NonNull
    public final RadioGroup radio;
    @NonNull
    public final RadioButton radioButton10;
    @NonNull
    public final RadioButton radioButton11;
    @NonNull
    public final RadioButton radioButton8;
    @NonNull
    public final RadioButton radioButton9;

    /**
     * The parameters follow field-name order, which differs from the order in which views are
     * numbered during mapping. Callers must therefore match views by name, not by their position
     * in the layout.
     */
    protected ActivityWhoCanSeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list1
        , RecyclerView list2
        , RadioGroup radio
        , RadioButton radioButton10
        , RadioButton radioButton11
        , RadioButton radioButton8
        , RadioButton radioButton9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list1 = list1;
        this.list2 = list2;
        this.radio = radio;
        this.radioButton10 = radioButton10;
        this.radioButton11 = radioButton11;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
    }

    @NonNull
    public static ActivityWhoCanSeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWhoCanSeeBinding>inflateInternal(inflater, R.layout.activity_who_can_see, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWhoCanSeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhoCanSeeBinding bind(@NonNull View view) {
        return (ActivityWhoCanSeeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_who_can_see);
    }
}
