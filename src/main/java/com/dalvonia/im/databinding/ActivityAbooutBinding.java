/*
 * Declares the binding for the about layout: it holds the layout's version text view and offers
 * static helpers that inflate or bind that layout. Every inflate overload ends in inflateInternal
 * with R.layout.activity_aboout, using the default binding component when none is given. The bind
 * overloads cast the binding built for an existing view to this type.
 */
package com.dalvonia.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonia.im.R;

/**
 * ActivityAbooutBindingImpl supplies the view lookup and the rebind logic behind this abstract
 * type.
 */
public abstract class ActivityAbooutBinding extends ViewDataBinding {
  @NonNull
  public final TextView version;

  protected ActivityAbooutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.version = version;
  }

  @NonNull
  public static ActivityAbooutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAbooutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAbooutBinding>inflateInternal(inflater, R.layout.activity_aboout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAbooutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAbooutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so root is null and attachToRoot is false, and the view comes back
    // unattached.
    return ViewDataBinding.<ActivityAbooutBinding>inflateInternal(inflater, R.layout.activity_aboout, null, false, component);
  }

  public static ActivityAbooutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAbooutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_aboout for the cast to hold.
    return (ActivityAbooutBinding)bind(component, view, R.layout.activity_aboout);
  }
}
