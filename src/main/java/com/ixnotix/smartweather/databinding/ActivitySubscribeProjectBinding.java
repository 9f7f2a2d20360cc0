/*
 * Gives typed access to activity_subscribe_project: the included header binding, a city selection
 * row with its TextView, a divider View, a TagFlowLayout for areas, a location TextView, a save
 * button and a subscribe row. The constructor sets every final field once, in the order the
 * subclass supplies them. The inflate overloads build R.layout.activity_subscribe_project through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing view, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivitySubscribeProjectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveLoc;

  /**
   * A TagFlowLayout from the com.zhy flowlayout library, not a platform widget. It receives its
   * content from code outside this binding.
   */
  @NonNull
  public final TagFlowLayout flowlayoutArea;

  /**
   * A nested binding, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGoSubscribe;

  @NonNull
  public final LinearLayout llSelectCity;

  @NonNull
  public final TextView tvSelectCity;

  @NonNull
  public final TextView tvSelectLoc;

  /**
   * Parameters follow field-name order, so the subclass maps each from its own slot; for example,
   * btnSaveLoc comes from slot 7 and llGoSubscribe from slot 8.
   */
  protected ActivitySubscribeProjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSaveLoc, TagFlowLayout flowlayoutArea,
      LayoutHeaderBinding header, View line, LinearLayout llGoSubscribe, LinearLayout llSelectCity,
      TextView tvSelectCity, TextView tvSelectLoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveLoc = btnSaveLoc;
    this.flowlayoutArea = flowlayoutArea;
    this.header = header;
    this.line = line;
    this.llGoSubscribe = llGoSubscribe;
    this.llSelectCity = llSelectCity;
    this.tvSelectCity = tvSelectCity;
    this.tvSelectLoc = tvSelectLoc;
  }

  @NonNull
  public static ActivitySubscribeProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is false, root provides only layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call or the parentless one below, and both use the same
    // layout id.
    return ViewDataBinding.<ActivitySubscribeProjectBinding>inflateInternal(inflater, R.layout.activity_subscribe_project, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscribeProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscribeProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent and is not attached.
    return ViewDataBinding.<ActivitySubscribeProjectBinding>inflateInternal(inflater, R.layout.activity_subscribe_project, null, false, component);
  }

  public static ActivitySubscribeProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscribeProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for R.layout.activity_subscribe_project being this type.
    return (ActivitySubscribeProjectBinding)bind(component, view, R.layout.activity_subscribe_project);
  }
}
