/*
 * Gives typed access to the activity_register form: the included header binding, input fields for
 * phone, verification code, password and password confirmation, each with its containing
 * LinearLayout, two buttons and a rule TextView. Final fields are set once by the constructor. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal with
 * R.layout.activity_register, and the bind overloads wrap an existing view. Each overload without
 * a component supplies DataBindingUtil.getDefaultComponent().
 */
package com.ixnotix.smartweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnotix.smartweather.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVerifyCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Unlike the other fields, this is a binding, not a View; the header's own views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llPwdConfirm;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final TextView tvRule;

  /**
   * Parameters follow the order of the field names, not the order of views in the layout. The
   * subclass maps each one to its slot; for example, btnGetVerifyCode comes from slot 6 and
   * etPhone from slot 3.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVerifyCode, Button btnRegister, EditText etPhone, EditText etPwd,
      EditText etPwdConfirm, EditText etVerifyCode, LayoutHeaderBinding header,
      LinearLayout llPhone, LinearLayout llPwd, LinearLayout llPwdConfirm,
      LinearLayout llVerifyCode, TextView tvRule) {
    // The field count sent to ViewDataBinding decides how many observed local fields it tracks.
    // ActivityRegisterBindingImpl passes 1, for the header.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnRegister = btnRegister;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.etVerifyCode = etVerifyCode;
    this.header = header;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.llPwdConfirm = llPwdConfirm;
    this.llVerifyCode = llVerifyCode;
    this.tvRule = tvRule;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is false, root supplies only layout params and the view
    // is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload below, and both use the same
    // layout id.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created free-standing and the caller must
    // attach it.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for R.layout.activity_register has this type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
