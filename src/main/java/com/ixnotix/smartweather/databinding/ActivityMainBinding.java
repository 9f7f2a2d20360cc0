/*
 * Declares the typed holder for the main screen. It has one final public field per view with an id
 * in R.layout.activity_main, plus the included info-panel binding, all set once by the
 * constructor. Static inflate and bind factories hand the work to ViewDataBinding, which builds
 * the concrete subclass. The overloads without a component supply DataBindingUtil's default and
 * forward to the deprecated ones, which take the component as a plain Object.
 */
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
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.widget.DragScrollDetailsLayout;
import com.ixnotix.smartweather.widget.GuideView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DragScrollDetailsLayout dragContent;

  /**
   * This is the layout's root view; the subclass fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View fakeView;

  @NonNull
  public final GuideView guideView;

  @NonNull
  public final View guideViewPlaceHolder;

  @NonNull
  public final MagicIndicator indicatorBottom;

  /**
   * This field is a binding, not a View: the included info panel, whose own views are reached
   * through it.
   */
  @NonNull
  public final LayoutInfoPanelBinding infoPanel;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBlur;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivMyBottom;

  @NonNull
  public final ImageView ivNavMenu;

  @NonNull
  public final ImageView ivSlideTip;

  @NonNull
  public final LinearLayout llLoc;

  @NonNull
  public final LinearLayout llReturnTop;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final ViewPager vpBottom;

  @NonNull
  public final ViewPager vpTop;

  /**
   * Twenty-two views arrive in this fixed order, alphabetical by field name. The subclass picks
   * each one from its slot, so adding a view means changing both this list and the call that fills
   * it.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragScrollDetailsLayout dragContent, DrawerLayout drawerLayout, View fakeView,
      GuideView guideView, View guideViewPlaceHolder, MagicIndicator indicatorBottom,
      LayoutInfoPanelBinding infoPanel, ImageView ivBg, ImageView ivBgBlur, ImageView ivLeft,
      ImageView ivLoc, ImageView ivMessage, ImageView ivMy, ImageView ivMyBottom,
      ImageView ivNavMenu, ImageView ivSlideTip, LinearLayout llLoc, LinearLayout llReturnTop,
      TextView tvLeft, TextView tvLoc, ViewPager vpBottom, ViewPager vpTop) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // subclass passes 1, for the info panel.
    super(_bindingComponent, _root, _localFieldCount);
    this.dragContent = dragContent;
    this.drawerLayout = drawerLayout;
    this.fakeView = fakeView;
    this.guideView = guideView;
    this.guideViewPlaceHolder = guideViewPlaceHolder;
    this.indicatorBottom = indicatorBottom;
    this.infoPanel = infoPanel;
    this.ivBg = ivBg;
    this.ivBgBlur = ivBgBlur;
    this.ivLeft = ivLeft;
    this.ivLoc = ivLoc;
    this.ivMessage = ivMessage;
    this.ivMy = ivMy;
    this.ivMyBottom = ivMyBottom;
    this.ivNavMenu = ivNavMenu;
    this.ivSlideTip = ivSlideTip;
    this.llLoc = llLoc;
    this.llReturnTop = llReturnTop;
    this.tvLeft = tvLeft;
    this.tvLoc = tvLoc;
    this.vpBottom = vpBottom;
    this.vpTop = vpTop;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null, as the @Nullable parameter
    // allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root, which may be
    // null, is used only for layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns a detached tree whose root has no parent-supplied
    // layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_main instead of inflating it again.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
