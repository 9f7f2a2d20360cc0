package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views with ids in activity_information_second; infoPanel is an included LayoutInfoPanelBinding,
 * while the rest are views, with vpContent a CustomViewPager inside a DrawerLayout screen.
 */
public abstract class ActivityInformationSecondBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View fakeView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LayoutInfoPanelBinding infoPanel;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivNavMenu;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final CustomViewPager vpContent;

  /**
   * Eleven view arguments are stored once in final fields, in the order the fields are declared;
   * _localFieldCount comes from the subclass.
   */
  protected ActivityInformationSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, View fakeView, MagicIndicator indicator,
      LayoutInfoPanelBinding infoPanel, ImageView ivLeft, ImageView ivMy, ImageView ivNavMenu,
      LinearLayout llHeader, LinearLayout llNav, TextView tvLeft, CustomViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.fakeView = fakeView;
    this.indicator = indicator;
    this.infoPanel = infoPanel;
    this.ivLeft = ivLeft;
    this.ivMy = ivMy;
    this.ivNavMenu = ivNavMenu;
    this.llHeader = llHeader;
    this.llNav = llNav;
    this.tvLeft = tvLeft;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityInformationSecondBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityInformationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with the activity_information_second layout id.
    return ViewDataBinding.<ActivityInformationSecondBinding>inflateInternal(inflater, R.layout.activity_information_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationSecondBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityInformationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is not attached and no layout params from a parent are applied.
    return ViewDataBinding.<ActivityInformationSecondBinding>inflateInternal(inflater, R.layout.activity_information_second, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityInformationSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similarly to {@link #bind(View)}.
   * Use it only when you want to set your own component instance to the
   * inflated view(s).
   */
  @Deprecated
  public static ActivityInformationSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from activity_information_second.
    return (ActivityInformationSecondBinding)bind(component, view, R.layout.activity_information_second);
  }
}
