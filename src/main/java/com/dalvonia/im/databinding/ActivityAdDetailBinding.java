/*
 * Declares the binding for the ad detail layout, exposing eleven views and one bindable AdBean
 * variable. The views are the app bar, banner, collapsing layout, toolbar with its title, and text
 * views for the ad's fields. Subclasses implement setItem, which must store the item and trigger a
 * rebind; getItem just returns what was last stored. The static inflate and bind overloads all
 * reach inflateInternal or bind with R.layout.activity_ad_detail, substituting the default binding
 * component when none is passed.
 */
package com.dalvonia.im.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.im.R;
import com.dalvonia.im.model.AdBean;
import com.youth.banner.Banner;

public abstract class ActivityAdDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView type;

  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final TextView viewToolbarTitle;

  @Bindable
  protected AdBean mItem;

  /**
   * _localFieldCount is the number of observed fields; ActivityAdDetailBindingImpl passes 0
   * because it watches none.
   */
  protected ActivityAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, AppBarLayout appBar, Banner banner,
      CollapsingToolbarLayout collapsingToolbarLayout, TextView companyName, TextView intro,
      TextView phone, TextView price, TextView type, Toolbar viewToolbar,
      TextView viewToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.appBar = appBar;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.companyName = companyName;
    this.intro = intro;
    this.phone = phone;
    this.price = price;
    this.type = type;
    this.viewToolbar = viewToolbar;
    this.viewToolbarTitle = viewToolbarTitle;
  }

  /**
   * Implementations must write mItem and request a rebind, or the text views keep their old
   * values.
   */
  public abstract void setItem(@Nullable AdBean item);

  @Nullable
  public AdBean getItem() {
    // Stays null until setItem is called.
    return mItem;
  }

  @NonNull
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ActivityAdDetailBinding>inflateInternal(inflater, R.layout.activity_ad_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<ActivityAdDetailBinding>inflateInternal(inflater, R.layout.activity_ad_detail, null, false, component);
  }

  public static ActivityAdDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_ad_detail for the cast to hold.
    return (ActivityAdDetailBinding)bind(component, view, R.layout.activity_ad_detail);
  }
}
