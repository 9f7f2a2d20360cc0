/*
 * Declares the typed handle for the item_weather_subscribe layout, which exposes one Button. The
 * inflate and bind overloads route to ViewDataBinding's inflateInternal or bind with
 * R.layout.item_weather_subscribe. Callers that give no component get the default one. The result
 * gives typed access to btnSelect without a manual view lookup.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ItemWeatherSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelect;

  /**
   * Stores the button cast by the concrete subclass from its bindings array.
   */
  protected ItemWeatherSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
  }

  @NonNull
  public static ItemWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the full form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root is used for layout parameters, and the view joins it only when attachToRoot is true.
    return ViewDataBinding.<ItemWeatherSubscribeBinding>inflateInternal(inflater, R.layout.item_weather_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent until the caller attaches it.
    return ViewDataBinding.<ItemWeatherSubscribeBinding>inflateInternal(inflater, R.layout.item_weather_subscribe, null, false, component);
  }

  public static ItemWeatherSubscribeBinding bind(@NonNull View view) {
    // Binds an inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of item_weather_subscribe.
    return (ItemWeatherSubscribeBinding)bind(component, view, R.layout.item_weather_subscribe);
  }
}
