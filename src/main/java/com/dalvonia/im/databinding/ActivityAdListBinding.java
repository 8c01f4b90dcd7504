/*
 * Declares the binding for the ad list layout. It holds the app bar, banner, collapsing toolbar
 * layout, list, toolbar and toolbar title views, and has no data variables. Static inflate
 * overloads create the layout from R.layout.activity_ad_list, with or without a parent. bind wraps
 * a view that is already inflated. The overloads that take no component fill in the default
 * binding component.
 */
package com.dalvonia.im.databinding;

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
import com.dalvonia.im.util.VRecyListView;
import com.youth.banner.Banner;

public abstract class ActivityAdListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final VRecyListView list;

  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final TextView viewToolbarTitle;

  /**
   * Views arrive already cast from the bindings array in ActivityAdListBindingImpl, so each final
   * field is set once here.
   */
  protected ActivityAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Banner banner, CollapsingToolbarLayout collapsingToolbarLayout,
      VRecyListView list, Toolbar viewToolbar, TextView viewToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.list = list;
    this.viewToolbar = viewToolbar;
    this.viewToolbarTitle = viewToolbarTitle;
  }

  @NonNull
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form, which does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout is added to root.
    return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, null, false, component);
  }

  public static ActivityAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid on a view inflated from activity_ad_list.
    return (ActivityAdListBinding)bind(component, view, R.layout.activity_ad_list);
  }
}
