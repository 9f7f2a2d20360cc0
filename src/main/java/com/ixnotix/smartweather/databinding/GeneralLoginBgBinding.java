/*
 * Holds the binding type for the general_login_bg layout, which exposes no child view fields, so a
 * binding gives only its root. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated twins, which call inflateInternal with
 * R.layout.general_login_bg. The bind pair attaches this type to a view that is already inflated.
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

public abstract class GeneralLoginBgBinding extends ViewDataBinding {
  /**
   * Only base state is passed up, because no child view fields exist.
   */
  protected GeneralLoginBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GeneralLoginBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at each call and passed to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralLoginBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<GeneralLoginBgBinding>inflateInternal(inflater, R.layout.general_login_bg, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralLoginBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralLoginBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root has no container layout params and stays detached.
    return ViewDataBinding.<GeneralLoginBgBinding>inflateInternal(inflater, R.layout.general_login_bg, null, false, component);
  }

  public static GeneralLoginBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralLoginBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the lookup creates for view, and the result is
    // cast to this type.
    return (GeneralLoginBgBinding)bind(component, view, R.layout.general_login_bg);
  }
}
