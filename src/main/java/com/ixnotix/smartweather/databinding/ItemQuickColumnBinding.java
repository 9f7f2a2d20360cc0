/*
 * Declares the typed handle for the item_quick_column layout: a ConstraintLayout root with two
 * ImageViews and a TextView. Every factory method funnels into ViewDataBinding's inflateInternal
 * or bind with R.layout.item_quick_column, filling in the default component when the caller gives
 * none. Callers either inflate a fresh tree or wrap a view that already exists, and then read the
 * public view fields.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ItemQuickColumnBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views handed over by the concrete subclass, which casts them out of its mapped
   * bindings array.
   */
  protected ItemQuickColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivLogo, ImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemQuickColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<ItemQuickColumnBinding>inflateInternal(inflater, R.layout.item_quick_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemQuickColumnBinding>inflateInternal(inflater, R.layout.item_quick_column, null, false, component);
  }

  public static ItemQuickColumnBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_quick_column, so the lookup yields this
    // binding type.
    return (ItemQuickColumnBinding)bind(component, view, R.layout.item_quick_column);
  }
}
