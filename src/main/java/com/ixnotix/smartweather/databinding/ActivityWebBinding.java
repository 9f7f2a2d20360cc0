/*
 * Holds typed references to the views of the activity_web layout, one of which is a nested
 * LayoutHeaderBinding for an included header. Each inflate overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin, which calls inflateInternal
 * with R.layout.activity_web. The bind pair works the same way for a view that is already inflated
 * and casts the result to this type. The view fields are final and are set once by the
 * constructor, which a concrete subclass calls after locating the views.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWeb;

  /**
   * This is the included layout's own binding, not a plain view, so the header's child views are
   * reached through its fields.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvRule;

  /**
   * The parameters come in the same order as the fields, and each one is stored as is.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWeb, LayoutHeaderBinding header, RelativeLayout rl, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWeb = flWeb;
    this.header = header;
    this.rl = rl;
    this.tvRule = tvRule;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params, and the
    // inflated view is not added to it.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for view, and the result is
    // cast to this type.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
