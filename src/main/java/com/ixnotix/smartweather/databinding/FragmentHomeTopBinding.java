/*
 * Exposes the fragment_home_top layout's views, including custom widgets and library views, as
 * typed final fields and supplies static factories for them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in the
 * inherited bind lookup. DataBindingUtil's default component is used when none is given. The
 * fields carry no data of their own; a concrete subclass fills them once through the protected
 * constructor.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.widget.MyScrollView;
import com.ixnotix.smartweather.widget.SunriseSunsetWeather;
import com.obvefen.dateweather.WeatherView;
import com.mbg.library.RefreshRelativeLayout;

/**
 * Abstract: only a concrete subclass that maps the views can be instantiated, normally through the
 * factories below.
 */
public abstract class FragmentHomeTopBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLoadding;

  @NonNull
  public final ImageView ivLoadding;

  @NonNull
  public final ImageView ivQuickColumn;

  @NonNull
  public final ImageView ivWeatherPerson;

  @NonNull
  public final LinearLayout llBroadcast;

  @NonNull
  public final LinearLayout llHourlyForecast;

  @NonNull
  public final LinearLayout llWeatherWarning;

  @NonNull
  public final RefreshRelativeLayout rrlRoot;

  @NonNull
  public final RecyclerView rvHourly;

  @NonNull
  public final MyScrollView slRoot;

  @NonNull
  public final SunriseSunsetWeather ssw;

  @NonNull
  public final TextView tvDayly;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHourly;

  @NonNull
  public final TextView tvQuickColumn;

  @NonNull
  public final TextView tvUpdateSource;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWeatherPm;

  @NonNull
  public final TextView tvWeatherQuality;

  @NonNull
  public final TextView tvWeatherState;

  @NonNull
  public final ViewFlipper vf;

  @NonNull
  public final WeatherView weatherView;

  /**
   * Takes twenty-two views in a fixed order that matches the field list. Swapping two arguments of
   * the same type, such as two TextViews, would compile but bind the wrong view.
   */
  protected FragmentHomeTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flLoadding, ImageView ivLoadding, ImageView ivQuickColumn,
      ImageView ivWeatherPerson, LinearLayout llBroadcast, LinearLayout llHourlyForecast,
      LinearLayout llWeatherWarning, RefreshRelativeLayout rrlRoot, RecyclerView rvHourly,
      MyScrollView slRoot, SunriseSunsetWeather ssw, TextView tvDayly, TextView tvEmpty,
      TextView tvHourly, TextView tvQuickColumn, TextView tvUpdateSource, TextView tvUpdateTime,
      TextView tvWeatherPm, TextView tvWeatherQuality, TextView tvWeatherState, ViewFlipper vf,
      WeatherView weatherView) {
    // The base constructor runs first, so the fields below are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.flLoadding = flLoadding;
    this.ivLoadding = ivLoadding;
    this.ivQuickColumn = ivQuickColumn;
    this.ivWeatherPerson = ivWeatherPerson;
    this.llBroadcast = llBroadcast;
    this.llHourlyForecast = llHourlyForecast;
    this.llWeatherWarning = llWeatherWarning;
    this.rrlRoot = rrlRoot;
    this.rvHourly = rvHourly;
    this.slRoot = slRoot;
    this.ssw = ssw;
    this.tvDayly = tvDayly;
    this.tvEmpty = tvEmpty;
    this.tvHourly = tvHourly;
    this.tvQuickColumn = tvQuickColumn;
    this.tvUpdateSource = tvUpdateSource;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWeatherPm = tvWeatherPm;
    this.tvWeatherQuality = tvWeatherQuality;
    this.tvWeatherState = tvWeatherState;
    this.vf = vf;
    this.weatherView = weatherView;
  }

  @NonNull
  public static FragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, letting callers skip the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout params; with attachToRoot false, the result is returned
    // but not added to root.
    return ViewDataBinding.<FragmentHomeTopBinding>inflateInternal(inflater, R.layout.fragment_home_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's XML layout params are dropped until it is added to a
    // container.
    return ViewDataBinding.<FragmentHomeTopBinding>inflateInternal(inflater, R.layout.fragment_home_top, null, false, component);
  }

  public static FragmentHomeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds for view; the cast assumes that view
    // came from fragment_home_top.
    return (FragmentHomeTopBinding)bind(component, view, R.layout.fragment_home_top);
  }
}
