/*
 * Binds the splash layout to typed fields: an included background binding, a skip button and a
 * plain view. All four inflate overloads reach inflateInternal with R.layout.act_splash, with or
 * without a parent. The two bind overloads wrap a view that already exists. Overloads without a
 * component argument fall back to DataBindingUtil's default component.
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

public abstract class ActSplashBinding extends ViewDataBinding {
  @NonNull
  public final GeneralBgBinding bg;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final View fakeView;

  protected ActSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeneralBgBinding bg, Button btnSkip, View fakeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.btnSkip = btnSkip;
    this.fakeView = fakeView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root still supplies layout
    // params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSplashBinding>inflateInternal(inflater, R.layout.act_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ActSplashBinding>inflateInternal(inflater, R.layout.act_splash, null, false, component);
  }

  /**
   * For a view already inflated from act_splash, such as an activity's content root.
   */
  public static ActSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActSplashBinding)bind(component, view, R.layout.act_splash);
  }
}
