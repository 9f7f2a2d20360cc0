/*
 * Holds typed references to the general_bg layout's background ImageView and the TextView named
 * tvVersionName. The inflate overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated twins, which call inflateInternal with R.layout.general_bg. The
 * bind pair attaches this type to a view that is already inflated and casts the result. Both
 * fields are final and are set once by the constructor.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class GeneralBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The parameters come in field order, ImageView then TextView, and are stored without checks.
   */
  protected GeneralBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static GeneralBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at each call, not kept here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the view
    // stays detached.
    return ViewDataBinding.<GeneralBgBinding>inflateInternal(inflater, R.layout.general_bg, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root gets no container layout params.
    return ViewDataBinding.<GeneralBgBinding>inflateInternal(inflater, R.layout.general_bg, null, false, component);
  }

  public static GeneralBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the lookup creates for view, and the result is
    // cast to this type.
    return (GeneralBgBinding)bind(component, view, R.layout.general_bg);
  }
}
