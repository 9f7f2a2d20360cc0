/*
 * Declares the typed handle for the item_subscriber_rainfall_remind layout, which exposes one
 * SwitchButton. The inflate and bind overloads all resolve to ViewDataBinding's inflateInternal or
 * bind with R.layout.item_subscriber_rainfall_remind. The shorter overloads substitute the default
 * component before delegating. Callers get a binding either for a newly inflated tree or for a
 * view that already exists, then reach the switch through sbRainfallRemind.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;
import com.suke.widget.SwitchButton;

public abstract class ItemSubscriberRainfallRemindBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton sbRainfallRemind;

  /**
   * Keeps the switch that the concrete subclass casts from its bindings array.
   */
  protected ItemSubscriberRainfallRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton sbRainfallRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbRainfallRemind = sbRainfallRemind;
  }

  @NonNull
  public static ItemSubscriberRainfallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscriberRainfallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root provides layout parameters. The new view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemSubscriberRainfallRemindBinding>inflateInternal(inflater, R.layout.item_subscriber_rainfall_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscriberRainfallRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscriberRainfallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemSubscriberRainfallRemindBinding>inflateInternal(inflater, R.layout.item_subscriber_rainfall_remind, null, false, component);
  }

  public static ItemSubscriberRainfallRemindBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriberRainfallRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_subscriber_rainfall_remind.
    return (ItemSubscriberRainfallRemindBinding)bind(component, view, R.layout.item_subscriber_rainfall_remind);
  }
}
