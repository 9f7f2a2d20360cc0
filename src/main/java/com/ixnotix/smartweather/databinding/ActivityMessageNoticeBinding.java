/*
 * Declares the typed holder for the message-notice screen: an included header binding and four
 * rows, each a LinearLayout with a SwitchButton. These are exposed as final public fields, set
 * once by the constructor. Static inflate and bind factories for R.layout.activity_message_notice
 * hand the work to ViewDataBinding, which builds the concrete subclass. The overloads without a
 * component supply DataBindingUtil's default.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;
import com.suke.widget.SwitchButton;

public abstract class ActivityMessageNoticeBinding extends ViewDataBinding {
  /**
   * This field is a binding, not a View: the included header layout, whose views are reached
   * through it.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final LinearLayout llMeteorologicalTip;

  @NonNull
  public final LinearLayout llNightMessageTip;

  @NonNull
  public final LinearLayout llVersionTip;

  @NonNull
  public final LinearLayout llWarningTip;

  @NonNull
  public final SwitchButton sbMeteorologicalTip;

  @NonNull
  public final SwitchButton sbNightMessageTip;

  @NonNull
  public final SwitchButton sbVersionTip;

  @NonNull
  public final SwitchButton sbWarningTip;

  /**
   * Arguments arrive in this fixed order from the subclass, which takes each one from its slot;
   * reordering only one side would put the wrong view in a field or fail the cast.
   */
  protected ActivityMessageNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, LinearLayout llMeteorologicalTip, LinearLayout llNightMessageTip,
      LinearLayout llVersionTip, LinearLayout llWarningTip, SwitchButton sbMeteorologicalTip,
      SwitchButton sbNightMessageTip, SwitchButton sbVersionTip, SwitchButton sbWarningTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llMeteorologicalTip = llMeteorologicalTip;
    this.llNightMessageTip = llNightMessageTip;
    this.llVersionTip = llVersionTip;
    this.llWarningTip = llWarningTip;
    this.sbMeteorologicalTip = sbMeteorologicalTip;
    this.sbNightMessageTip = sbNightMessageTip;
    this.sbVersionTip = sbVersionTip;
    this.sbWarningTip = sbWarningTip;
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root, which may be null, is
    // used only for layout parameters.
    return ViewDataBinding.<ActivityMessageNoticeBinding>inflateInternal(inflater, R.layout.activity_message_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns a detached tree.
    return ViewDataBinding.<ActivityMessageNoticeBinding>inflateInternal(inflater, R.layout.activity_message_notice, null, false, component);
  }

  public static ActivityMessageNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_message_notice.
    return (ActivityMessageNoticeBinding)bind(component, view, R.layout.activity_message_notice);
  }
}
