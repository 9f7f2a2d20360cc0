/*
 * Holds typed references to the views of the item_monitor_amount layout: a ConstraintLayout, an
 * ImageView named ivSelect, and two TextViews for description and title. The inflate overloads
 * without a component argument pass DataBindingUtil's default component to their deprecated twins,
 * which call inflateInternal with R.layout.item_monitor_amount. The bind pair attaches this type
 * to a view that is already inflated and casts the result. All fields are final and are set once
 * by the constructor.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ItemMonitorAmountBinding extends ViewDataBinding {
  /**
   * This field is the child with the id cl_root, and a subclass supplies it separately from the
   * inflated root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvDesc and tvTitle share one type, so swapping them in a subclass call would compile but would
   * put each text in the other's view.
   */
  protected ItemMonitorAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivSelect, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMonitorAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at each call, not stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMonitorAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent such as a list and attachToRoot false, the parent only supplies layout params
    // and the item is not added to it.
    return ViewDataBinding.<ItemMonitorAmountBinding>inflateInternal(inflater, R.layout.item_monitor_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMonitorAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMonitorAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item's root gets no container layout params.
    return ViewDataBinding.<ItemMonitorAmountBinding>inflateInternal(inflater, R.layout.item_monitor_amount, null, false, component);
  }

  public static ItemMonitorAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonitorAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the lookup creates for view, and the result is
    // cast to this type.
    return (ItemMonitorAmountBinding)bind(component, view, R.layout.item_monitor_amount);
  }
}
