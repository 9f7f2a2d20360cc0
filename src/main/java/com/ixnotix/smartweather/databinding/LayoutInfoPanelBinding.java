/*
 * Declares the typed view handles of the info panel layout and the static ways to get them:
 * inflating layout_info_panel, or binding a view already inflated from it. The fields are final
 * and set once by the constructor, which a subclass calls with the views it found by id. Callers
 * then reach the avatar image, four buttons and eight row layouts through these fields instead of
 * findViewById.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class LayoutInfoPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangeAvatar;

  @NonNull
  public final Button btnClearAccount;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnSwitchVersion;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llMyAboutUs;

  @NonNull
  public final LinearLayout llMyBookingWeather;

  @NonNull
  public final LinearLayout llMyDesktopPlugin;

  @NonNull
  public final LinearLayout llMyMessageNotice;

  @NonNull
  public final LinearLayout llMyPermissions;

  @NonNull
  public final LinearLayout llMyReport;

  @NonNull
  public final LinearLayout llMyScore;

  @NonNull
  public final LinearLayout llMyShare;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view parameters
   * must arrive in this order, which is alphabetical by field name and not the slot order used in
   * LayoutInfoPanelBindingImpl.
   */
  protected LayoutInfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangeAvatar, Button btnClearAccount, Button btnLogout, Button btnSwitchVersion,
      ImageView ivAvatar, LinearLayout llMyAboutUs, LinearLayout llMyBookingWeather,
      LinearLayout llMyDesktopPlugin, LinearLayout llMyMessageNotice, LinearLayout llMyPermissions,
      LinearLayout llMyReport, LinearLayout llMyScore, LinearLayout llMyShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeAvatar = btnChangeAvatar;
    this.btnClearAccount = btnClearAccount;
    this.btnLogout = btnLogout;
    this.btnSwitchVersion = btnSwitchVersion;
    this.ivAvatar = ivAvatar;
    this.llMyAboutUs = llMyAboutUs;
    this.llMyBookingWeather = llMyBookingWeather;
    this.llMyDesktopPlugin = llMyDesktopPlugin;
    this.llMyMessageNotice = llMyMessageNotice;
    this.llMyPermissions = llMyPermissions;
    this.llMyReport = llMyReport;
    this.llMyScore = llMyScore;
    this.llMyShare = llMyShare;
  }

  @NonNull
  public static LayoutInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_info_panel and returns the binding created for it; with
    // attachToRoot false the root only supplies layout params.
    return ViewDataBinding.<LayoutInfoPanelBinding>inflateInternal(inflater, R.layout.layout_info_panel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the panel detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutInfoPanelBinding>inflateInternal(inflater, R.layout.layout_info_panel, null, false, component);
  }

  public static LayoutInfoPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInfoPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for the view, and
    // the cast narrows the result to this type.
    return (LayoutInfoPanelBinding)bind(component, view, R.layout.layout_info_panel);
  }
}
