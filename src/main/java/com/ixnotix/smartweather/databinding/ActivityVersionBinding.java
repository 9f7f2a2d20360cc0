/*
 * Gives typed access to the two buttons of the activity_version layout through final fields set
 * once by the constructor. The inflate overloads build R.layout.activity_version through
 * ViewDataBinding.inflateInternal, with or without a parent. The bind overloads wrap a view that
 * is already inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityVersionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnProfession;

  @NonNull
  public final Button btnPublic;

  /**
   * Fields and parameters follow name order, so btnProfession comes first even though the subclass
   * reads it from slot 2 and btnPublic from slot 1.
   */
  protected ActivityVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnProfession, Button btnPublic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProfession = btnProfession;
    this.btnPublic = btnPublic;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given and attachToRoot is false, root supplies only layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so all inflate paths produce activity_version.
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view stays detached until the caller attaches it.
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, null, false, component);
  }

  public static ActivityVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for R.layout.activity_version is this type.
    return (ActivityVersionBinding)bind(component, view, R.layout.activity_version);
  }
}
