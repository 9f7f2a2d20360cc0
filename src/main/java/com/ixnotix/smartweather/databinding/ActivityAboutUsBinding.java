package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

/**
 * Views with ids in activity_about_us; header is the included layout_header binding rather than a
 * View.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvOfficialSite;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvVersion;

  /**
   * All fields are final and set once here; _localFieldCount tells the parent how many observed
   * fields the subclass tracks.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, RelativeLayout rl, TextView tvCopyRight,
      TextView tvOfficialSite, TextView tvRule, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rl = rl;
    this.tvCopyRight = tvCopyRight;
    this.tvOfficialSite = tvOfficialSite;
    this.tvRule = tvRule;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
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
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the activity_about_us layout id.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view came from activity_about_us.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
