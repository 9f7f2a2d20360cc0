/*
 * Declares a binding handle for layout_base_bottomsheet with no view fields, so the binding offers
 * only the root and the rebind cycle. The inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_base_bottomsheet. The short overloads pass
 * DataBindingUtil's default component. Callers either inflate the layout or wrap a view that
 * already exists.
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

public abstract class LayoutBaseBottomsheetBinding extends ViewDataBinding {
  /**
   * Passes the local field count up to the parent class and stores nothing itself.
   */
  protected LayoutBaseBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<LayoutBaseBottomsheetBinding>inflateInternal(inflater, R.layout.layout_base_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the root is left to the caller.
    return ViewDataBinding.<LayoutBaseBottomsheetBinding>inflateInternal(inflater, R.layout.layout_base_bottomsheet, null, false, component);
  }

  public static LayoutBaseBottomsheetBinding bind(@NonNull View view) {
    // Wraps an inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when the view is the root of layout_base_bottomsheet.
    return (LayoutBaseBottomsheetBinding)bind(component, view, R.layout.layout_base_bottomsheet);
  }
}
