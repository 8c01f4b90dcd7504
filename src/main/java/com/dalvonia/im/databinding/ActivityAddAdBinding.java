/*
 * Declares the binding for the add-ad form layout. It exposes the addImg text view, the banner,
 * five edit fields, a radio group with three radio buttons, and the price and type text views.
 * There are no bound variables, so callers read and write these views directly. Every inflate path
 * reaches inflateInternal with R.layout.activity_add_ad, and bind casts the binding built for an
 * existing view. The overloads without a component pass DataBindingUtil's default one.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.youth.banner.Banner;

public abstract class ActivityAddAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView addImg;

  @NonNull
  public final EditText address;

  @NonNull
  public final Banner banner;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final EditText intro;

  @NonNull
  public final EditText money;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radioButton12;

  @NonNull
  public final RadioButton radioButton13;

  @NonNull
  public final RadioButton radioButton14;

  @NonNull
  public final TextView type;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order used by
   * ActivityAddAdBindingImpl.
   */
  protected ActivityAddAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addImg, EditText address, Banner banner, EditText companyName, EditText intro,
      EditText money, EditText phone, TextView price, RadioGroup radio, RadioButton radioButton12,
      RadioButton radioButton13, RadioButton radioButton14, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImg = addImg;
    this.address = address;
    this.banner = banner;
    this.companyName = companyName;
    this.intro = intro;
    this.money = money;
    this.phone = phone;
    this.price = price;
    this.radio = radio;
    this.radioButton12 = radioButton12;
    this.radioButton13 = radioButton13;
    this.radioButton14 = radioButton14;
    this.type = type;
  }

  @NonNull
  public static ActivityAddAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the form is added to root right away.
    return ViewDataBinding.<ActivityAddAdBinding>inflateInternal(inflater, R.layout.activity_add_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view unattached.
    return ViewDataBinding.<ActivityAddAdBinding>inflateInternal(inflater, R.layout.activity_add_ad, null, false, component);
  }

  public static ActivityAddAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_add_ad for the cast to hold.
    return (ActivityAddAdBinding)bind(component, view, R.layout.activity_add_ad);
  }
}
