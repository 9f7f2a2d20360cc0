/*
 * Declares the typed handle for the layout_bottom_share layout, which exposes five TextViews: four
 * share buttons and a cancel button. The inflate and bind overloads route to ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_bottom_share. The short overloads supply
 * DataBindingUtil's default component. Callers use the fields to attach listeners to each button.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class LayoutBottomShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btShareQq;

  @NonNull
  public final TextView btShareWeibo;

  @NonNull
  public final TextView btShareWeichat;

  @NonNull
  public final TextView shareFri;

  /**
   * Parameters come in name order, not in the layout's slot order. The concrete subclass does that
   * reordering when it casts from its bindings array.
   */
  protected LayoutBottomShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCancel, TextView btShareQq, TextView btShareWeibo, TextView btShareWeichat,
      TextView shareFri) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btShareQq = btShareQq;
    this.btShareWeibo = btShareWeibo;
    this.btShareWeichat = btShareWeichat;
    this.shareFri = shareFri;
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the full form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true. Otherwise root only shapes the
    // layout parameters.
    return ViewDataBinding.<LayoutBottomShareBinding>inflateInternal(inflater, R.layout.layout_bottom_share, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<LayoutBottomShareBinding>inflateInternal(inflater, R.layout.layout_bottom_share, null, false, component);
  }

  public static LayoutBottomShareBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_bottom_share.
    return (LayoutBottomShareBinding)bind(component, view, R.layout.layout_bottom_share);
  }
}
