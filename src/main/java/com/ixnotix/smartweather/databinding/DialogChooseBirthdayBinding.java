/*
 * Holds typed references to the views of a dialog layout that has three NumberPickerView fields,
 * for day, month and year, plus a TextView named yes. The inflate overloads without a component
 * argument pass DataBindingUtil's default component to their deprecated twins, which call
 * inflateInternal with R.layout.dialog_choose_birthday. The bind pair attaches the same type to a
 * view that is already inflated. All four fields are final and are set once by the constructor.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.widget.NumberPickerView;

public abstract class DialogChooseBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView yes;

  /**
   * The three pickers share one type, so swapping day, month or year in a subclass call would
   * still compile but would wire the wrong picker to each field. Callers must keep the order day,
   * month, year, yes.
   */
  protected DialogChooseBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPickerView pickerDay, NumberPickerView pickerMonth, NumberPickerView pickerYear,
      TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.yes = yes;
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the dialog
    // view stays detached.
    return ViewDataBinding.<DialogChooseBirthdayBinding>inflateInternal(inflater, R.layout.dialog_choose_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets no container layout params, which suits content handed
    // to a dialog window.
    return ViewDataBinding.<DialogChooseBirthdayBinding>inflateInternal(inflater, R.layout.dialog_choose_birthday, null, false, component);
  }

  public static DialogChooseBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for view, and the result is
    // cast to this type.
    return (DialogChooseBirthdayBinding)bind(component, view, R.layout.dialog_choose_birthday);
  }
}
