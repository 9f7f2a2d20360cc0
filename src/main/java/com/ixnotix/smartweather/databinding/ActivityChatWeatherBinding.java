package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;

/**
 * Views with ids in activity_chat_weather; header is an included layout_header binding, and llRoot
 * and llPress are separate LinearLayouts.
 */
public abstract class ActivityChatWeatherBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChat;

  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final ImageView ivPress;

  @NonNull
  public final LinearLayout llPress;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvPressTip;

  /**
   * Seven view arguments are stored once in final fields; _localFieldCount is the observed field
   * count the subclass passes up.
   */
  protected ActivityChatWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChat, LayoutHeaderBinding header, ImageView ivPress, LinearLayout llPress,
      LinearLayout llRoot, RecyclerView rvChat, TextView tvPressTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChat = etChat;
    this.header = header;
    this.ivPress = ivPress;
    this.llPress = llPress;
    this.llRoot = llRoot;
    this.rvChat = rvChat;
    this.tvPressTip = tvPressTip;
  }

  @NonNull
  public static ActivityChatWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @NonNull
  @Deprecated
  public static ActivityChatWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the activity_chat_weather layout id.
    return ViewDataBinding.<ActivityChatWeatherBinding>inflateInternal(inflater, R.layout.activity_chat_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #inflate(LayoutInflater)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @NonNull
  @Deprecated
  public static ActivityChatWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached and keeps no layout params from a parent.
    return ViewDataBinding.<ActivityChatWeatherBinding>inflateInternal(inflater, R.layout.activity_chat_weather, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one.
   */
  public static ActivityChatWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityChatWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_chat_weather.
    return (ActivityChatWeatherBinding)bind(component, view, R.layout.activity_chat_weather);
  }
}
