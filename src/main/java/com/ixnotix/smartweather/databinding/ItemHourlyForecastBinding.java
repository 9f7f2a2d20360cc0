/*
 * Holds typed references to the views of the item_hourly_forecast layout: a weather ImageView, an
 * inner LinearLayout and two TextViews for temperature and time. The inflate overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins, which
 * call inflateInternal with R.layout.item_hourly_forecast. The bind pair attaches this type to a
 * view that is already inflated and casts the result. Fields are final and are set once by the
 * constructor.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ItemHourlyForecastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWeather;

  /**
   * This is a child view with the id ll_root, not the root of the inflated layout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTime;

  /**
   * tvTemperature and tvTime share one type, so swapping them in a subclass call would compile but
   * would show each value in the other's view.
   */
  protected ItemHourlyForecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWeather, LinearLayout llRoot, TextView tvTemperature, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeather = ivWeather;
    this.llRoot = llRoot;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at each call, not stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent such as a list and attachToRoot false, the parent only supplies layout params
    // and the item is not added to it.
    return ViewDataBinding.<ItemHourlyForecastBinding>inflateInternal(inflater, R.layout.item_hourly_forecast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item's root gets no container layout params.
    return ViewDataBinding.<ItemHourlyForecastBinding>inflateInternal(inflater, R.layout.item_hourly_forecast, null, false, component);
  }

  public static ItemHourlyForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHourlyForecastBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the lookup creates for view, and the result is
    // cast to this type.
    return (ItemHourlyForecastBinding)bind(component, view, R.layout.item_hourly_forecast);
  }
}
