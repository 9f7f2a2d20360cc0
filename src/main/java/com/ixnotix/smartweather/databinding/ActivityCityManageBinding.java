package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;

/**
 * Views with ids in activity_city_manage: the included layout_header binding and the rvCity list.
 */
public abstract class ActivityCityManageBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final RecyclerView rvCity;

  /**
   * Both fields are final and set once; _localFieldCount is the observed field count from the
   * subclass.
   */
  protected ActivityCityManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, RecyclerView rvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rvCity = rvCity;
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the activity_city_manage layout id.
    return ViewDataBinding.<ActivityCityManageBinding>inflateInternal(inflater, R.layout.activity_city_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityCityManageBinding>inflateInternal(inflater, R.layout.activity_city_manage, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one.
   */
  public static ActivityCityManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityCityManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_city_manage.
    return (ActivityCityManageBinding)bind(component, view, R.layout.activity_city_manage);
  }
}
