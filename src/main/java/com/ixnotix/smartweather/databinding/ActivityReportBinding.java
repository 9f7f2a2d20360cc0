/*
 * Gives typed access to the views of activity_report: a ConstraintLayout root, a content EditText,
 * a left ImageView, a photo RecyclerView, a submit button and a phone row with two TextViews. Each
 * final field is set once by the constructor from views the subclass has resolved. The inflate
 * overloads build R.layout.activity_report through ViewDataBinding.inflateInternal, with or
 * without a parent. The bind overloads wrap a view that is already inflated. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.smartweather.R;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  /**
   * The root view is exposed as a public field here, so the subclass reads it from slot 0 and
   * needs no private root field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCustomService;

  @NonNull
  public final TextView tvCustomServicePhone;

  /**
   * This layout has no include, so no child binding appears among the parameters. The subclass
   * passes 0 for _localFieldCount.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, ConstraintLayout clRoot, EditText etContent, ImageView ivLeft,
      LinearLayout llPhone, RecyclerView rvPhoto, TextView tvCustomService,
      TextView tvCustomServicePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivLeft = ivLeft;
    this.llPhone = llPhone;
    this.rvPhoto = rvPhoto;
    this.tvCustomService = tvCustomService;
    this.tvCustomServicePhone = tvCustomServicePhone;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given and attachToRoot is false, root lends only layout params and the tree is
    // returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every instance wraps activity_report whatever parent or component
    // is supplied.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless deprecated overload, which inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view has no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding resolved for R.layout.activity_report being this type.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
