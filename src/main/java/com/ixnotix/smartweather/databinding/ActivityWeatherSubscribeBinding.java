/*
 * Exposes the activity_weather_subscribe layout's header views and three nested bindings for
 * included item layouts as typed final fields. It also supplies static inflate and bind factories.
 * Every factory resolves to inflateInternal or the inherited bind with this layout id, using
 * DataBindingUtil's default component when none is passed. The nested binding fields let callers
 * reach views inside the included layouts through their own binding types. A concrete subclass
 * builds all of these and passes them to the constructor.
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

public abstract class ActivityWeatherSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout rootHeader;

  /**
   * Holds a whole binding object rather than a view, so the included layout's views are reached as
   * fields of subscribe.
   */
  @NonNull
  public final ItemWeatherSubscribeBinding subscribe;

  @NonNull
  public final ItemSubscriberRainfallRemindBinding subscriberRainfallRemind;

  @NonNull
  public final ItemSubscriberWeatherRemindBinding subscriberWeatherRemind;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  protected ActivityWeatherSubscribeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLeft, ImageView ivRight, ConstraintLayout rootHeader,
      ItemWeatherSubscribeBinding subscribe,
      ItemSubscriberRainfallRemindBinding subscriberRainfallRemind,
      ItemSubscriberWeatherRemindBinding subscriberWeatherRemind, TextView tvRight,
      TextView tvTitle) {
    // _localFieldCount is forwarded untouched; the subclass decides how many observed slots it
    // needs.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rootHeader = rootHeader;
    this.subscribe = subscribe;
    this.subscriberRainfallRemind = subscriberRainfallRemind;
    this.subscriberWeatherRemind = subscriberWeatherRemind;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherSubscribeBinding>inflateInternal(inflater, R.layout.activity_weather_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent with attachToRoot false, so the inflated tree is returned
    // detached.
    return ViewDataBinding.<ActivityWeatherSubscribeBinding>inflateInternal(inflater, R.layout.activity_weather_subscribe, null, false, component);
  }

  public static ActivityWeatherSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherSubscribeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup builds the binding registered for
    // activity_weather_subscribe.
    return (ActivityWeatherSubscribeBinding)bind(component, view, R.layout.activity_weather_subscribe);
  }
}
