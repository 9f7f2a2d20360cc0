package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;
import com.obvefen.indexbar.IndexBar;

/**
 * Views with ids in activity_city_add; there is no included binding here, and the two lists are
 * rvCity and rvSearch.
 */
public abstract class ActivityCityAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are final and set once; _localFieldCount is the observed field count passed up by the
   * subclass.
   */
  protected ActivityCityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, IndexBar indexBar, RecyclerView rvCity, RecyclerView rvSearch,
      TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.indexBar = indexBar;
    this.rvCity = rvCity;
    this.rvSearch = rvSearch;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with the activity_city_add layout id.
    return ViewDataBinding.<ActivityCityAddBinding>inflateInternal(inflater, R.layout.activity_city_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityCityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached and receives no parent layout params.
    return ViewDataBinding.<ActivityCityAddBinding>inflateInternal(inflater, R.layout.activity_city_add, null, false, component);
  }

  /**
   * Binds an already inflated view rather than creating a new one.
   */
  public static ActivityCityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityCityAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_city_add.
    return (ActivityCityAddBinding)bind(component, view, R.layout.activity_city_add);
  }
}
