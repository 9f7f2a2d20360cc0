/*
 * Exposes the views of the activity_weather_msg layout as typed final fields and offers static
 * factories that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind overload ends in the inherited bind lookup. When no component is
 * passed, DataBindingUtil's default component fills in. A concrete subclass locates the views and
 * hands them in through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWeatherMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout rootHeader;

  @NonNull
  public final RecyclerView rvSubscribe;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the already located views from a subclass. _localFieldCount sizes the base class's
   * table of observed fields and is passed straight through.
   */
  protected ActivityWeatherMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, ConstraintLayout rootHeader, RecyclerView rvSubscribe,
      SmartRefreshLayout smartRefreshLayout, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rootHeader = rootHeader;
    this.rvSubscribe = rvSubscribe;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityWeatherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as the default, so callers never
    // need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherMsgBinding>inflateInternal(inflater, R.layout.activity_weather_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeatherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The returned root therefore keeps none of
    // its XML layout params until the caller adds it to a container.
    return ViewDataBinding.<ActivityWeatherMsgBinding>inflateInternal(inflater, R.layout.activity_weather_msg, null, false, component);
  }

  public static ActivityWeatherMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view. The cast relies on view
    // having come from activity_weather_msg.
    return (ActivityWeatherMsgBinding)bind(component, view, R.layout.activity_weather_msg);
  }
}
