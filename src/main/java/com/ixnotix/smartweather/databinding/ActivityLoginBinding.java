/*
 * Declares the typed view holder for the login screen. It has one final public field per view with
 * an id, plus the included background binding, all set once by the constructor, and static
 * factories that inflate R.layout.activity_login or wrap an existing view. Every path ends in
 * ViewDataBinding, which creates the concrete subclass, so callers use this type without naming
 * the implementation. The overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated ones.
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * This field is the binding of the included background layout, not a View, and that layout's own
   * views are reached through it.
   */
  @NonNull
  public final GeneralLoginBgBinding bg;

  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbRule;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRule;

  /**
   * Arguments arrive in this fixed order from the subclass, which picks each one from its slot in
   * the mapped array; reordering only one side would put the wrong view in a field or fail the
   * cast.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GeneralLoginBgBinding bg, Button btnGetVerifyCode, Button btnLogin, CheckBox cbRule,
      EditText etPhone, EditText etPwd, EditText etVerifyCode, ImageView ivQq, ImageView ivWechat,
      LinearLayout llPhone, LinearLayout llPwd, LinearLayout llVerifyCode, TextView tvForgetPwd,
      TextView tvLoginType, TextView tvRegister, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnLogin = btnLogin;
    this.cbRule = cbRule;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.llVerifyCode = llVerifyCode;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginType = tvLoginType;
    this.tvRegister = tvRegister;
    this.tvRule = tvRule;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root, which may be
    // null, is used only for layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns a detached tree whose root has no parent-supplied
    // layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_login instead of inflating a new one.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
