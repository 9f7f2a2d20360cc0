/*
 * Runs one screen in one of three modes chosen by the ENTER_TYPE extra: registering a phone
 * account, binding a phone using a session and tag passed in by the caller, or resetting a
 * forgotten password. initView sets a mode flag and the titles, and outside bind mode it builds a
 * clickable terms line. initData creates the countdown timer used after a code is sent. The user
 * requests a verification code, whose request carries a mode-specific type, then submits.
 * clickSubmit validates the fields and sends the mode's request through CommonLoader. Register and
 * reset go back on success; binding stores the returned session and opens HomeActivity.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.BindMobileParam;
import com.ixnotix.smartweather.api.param.FindPasswordParam;
import com.ixnotix.smartweather.api.param.RegisterParam;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityRegisterBinding;
import com.ixnotix.smartweather.util.MyTextWatcher;
import com.ixnotix.smartweather.widget.RxTimer;
import com.ixnotix.supports.utils.EncryptUtils;
import com.ixnotix.supports.utils.SPUtils;
import com.jaeger.library.StatusBarUtil;

public class RegisterAct extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener {
    /**
     * initView sets at most one of these flags from currentType, and all later branching reads the
     * flags rather than currentType.
     */
    private boolean isRegister;
    private boolean isBind;
    private boolean isForget;
    private int currentType;
    public static final String ENTER_TYPE = "ENTER_TYPE";
    public static final String ENTER_SESSION = "ENTER_SESSION";
    public static final String ENTER_TAG = "ENTER_TAG";
    private RxTimer mTimer;
    private MyTextWatcher mTextWatcher;
    public static final int ENTER_TYPE_REGISTER = 1;
    public static final int ENTER_TYPE_BIND = 2;
    public static final int ENTER_TYPE_FORGET = 3;
    /**
     * Read from extras only in bind mode and null otherwise; tag goes into the code request, and
     * both go into BindMobileParam.
     */
    private String session;
    private String tag;

    //ENTER_TYPE_REGISTER 注册
    //ENTER_TYPE_BIND 绑定
    //ENTER_TYPE_FORGET 找回密码
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, RegisterAct.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra(ENTER_TYPE, type);
        context.startActivity(starter);
    }

    //ENTER_TYPE_REGISTER 注册
    //ENTER_TYPE_BIND 绑定
    //ENTER_TYPE_FORGET 找回密码
    public static void start(Context context, int type, String session, String tag) {
        Intent starter = new Intent(context, RegisterAct.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra(ENTER_TYPE, type);
        starter.putExtra(ENTER_SESSION, session);
        starter.putExtra(ENTER_TAG, tag);
        context.startActivity(starter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which leaves the screen at once and skips all view setup. A
        // non-zero unknown type sets no flag and keeps the layout's default title and button text.
        currentType = getIntent().getIntExtra(ENTER_TYPE, 0);
        if (currentType == 0) {
            onBackPressed();
            return;
        } else if (currentType == ENTER_TYPE_REGISTER) {
            isRegister = true;
            binding.header.tvTitle.setText(getResources().getString(R.string.register));
            binding.btnRegister.setText(getString(R.string.register));
        } else if (currentType == ENTER_TYPE_BIND) {
            isBind = true;
            session = getIntent().getStringExtra(ENTER_SESSION);
            tag = getIntent().getStringExtra(ENTER_TAG);
            binding.header.tvTitle.setText(getResources().getString(R.string.bind_phone));
            binding.btnRegister.setText(getString(R.string.bind));

        } else if (currentType == ENTER_TYPE_FORGET) {
            isForget = true;
            binding.header.tvTitle.setText(getResources().getString(R.string.forget_pwd));
            binding.btnRegister.setText(getString(R.string.submit));
        }

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // Building ruleText from the three strings guarantees indexOf below finds both the user
        // and the privacy pieces; a -1 index would make setSpan throw.
        final String ruleText = getString(R.string.register_rule_tip) + getString(R.string.rule_user) + getString(R.string.rule_privacy);
        // Bind mode shows no terms line and relabels the password hints.
        if (isBind) {
            binding.tvRule.setPadding(0, 0, 0, 0);
            binding.tvRule.setText("");
            binding.etPwd.setHint(getString(R.string.input_new_pwd_tip));
            binding.etPwdConfirm.setHint(getString(R.string.input_new_pwd_confirm_tip));
        } else {
            SpannableString spannableString = new SpannableString(ruleText);
            ClickableSpan userRuleSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.clr_rule));    //设置文字颜色
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    clickUserRule();
                }
            };
            // The span covers the first occurrence of the user-rule text; for example a
            // 10-character tip followed by a 4-character rule gives the range 10 to 14.
            spannableString.setSpan(userRuleSpan, ruleText.indexOf(getString(R.string.rule_user)), ruleText.indexOf(getString(R.string.rule_user)) + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan privacyRuleSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.clr_rule));    //设置文字颜色
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    clickPrivacyRule();
                }
            };

            spannableString.setSpan(privacyRuleSpan, ruleText.indexOf(getString(R.string.rule_privacy)), ruleText.indexOf(getString(R.string.rule_privacy)) + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight hides the press background on tap, and LinkMovementMethod is
            // what lets the ClickableSpans receive clicks.
            binding.tvRule.setHighlightColor(Color.TRANSPARENT);
            binding.tvRule.setText(spannableString);
            binding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Tapping anywhere on a field's row moves focus to that field's input.
        setonClickListener(this, binding.header.ivLeft, binding.llPhone, binding.llVerifyCode, binding.llPwd, binding.llPwdConfirm, binding.btnRegister, binding.btnGetVerifyCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Ticks restyle the button only while it is shown and display the remaining time with an
        // "s" suffix; onFinish restores the label and re-enables it.
        mTimer = new RxTimer(1, 59, new RxTimer.TimerCall() {
            @Override
            public void onTick(long time) {
                if (binding.btnGetVerifyCode.isShown()) {
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.clr_99));
                    binding.btnGetVerifyCode.setEnabled(false);
                    binding.btnGetVerifyCode.setText(String.format(getResources().getString(R.string.get_verify_code_after), time + "s"));
                }

            }

            @Override
            public void onFinish() {
                if (binding.btnGetVerifyCode.isShown()) {
                    binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.button_enable));
                    binding.btnGetVerifyCode.setText(getResources().getString(R.string.get_verify_code));
                    binding.btnGetVerifyCode.setEnabled(true);
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Stopping the timer keeps ticks from touching views after the screen is destroyed.
        mTimer.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
                onBackPressed();
                break;
            }
            case R.id.ll_phone: {
                binding.etPhone.requestFocus();
                break;
            }
            case R.id.ll_verify_code: {
                binding.etVerifyCode.requestFocus();
                break;
            }
            case R.id.ll_pwd: {
                binding.etPwd.requestFocus();
                break;
            }
            case R.id.ll_pwd_confirm: {
                binding.etPwdConfirm.requestFocus();
                break;
            }
            case R.id.btn_get_verify_code: {
                clickGetVerifyCode();
                break;
            }
            case R.id.btn_register: {
                clickSubmit();
                break;
            }
            default:
                break;
        }
    }

    private void clickUserRule() {
        ArticleActivity.start(this, "user_protocol");
    }

    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }

    private void clickGetVerifyCode() {
        String phone = binding.etPhone.getText().toString().trim();
        // Only the length is checked: the trimmed phone must be exactly 11 characters, with no
        // digit check.
        if (phone.length() != 11) {
            Toast.makeText(this, getString(R.string.toast_tip_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The type is "2" for forget, "1" for register, "3" for bind, and "" if no flag is set;
        // forget is tested first. The tag is sent only in bind mode.
        CommonLoader.get(new SendVerifyCodeParam(phone, isForget ? "2" : isRegister ? "1" : isBind ? "3" : "", isBind ? tag : ""), this, result -> {
            if (result.succ()) {
                // After a successful send the button is disabled and shows 60s at once, before the
                // timer's first tick; after a failure it stays enabled.
                binding.btnGetVerifyCode.setTextColor(getResources().getColor(R.color.clr_99));
                binding.btnGetVerifyCode.setEnabled(false);
                binding.btnGetVerifyCode.setText(String.format(getResources().getString(R.string.get_verify_code_after), "60s"));
                mTimer.start();
            } else {
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Moves focus forward: a phone of 11 characters with an empty code field focuses the code, and
     * a 6-character code with an empty password focuses the password. Returns true only when all
     * four fields are non-empty; phone and code are trimmed first, the passwords are not.
     */
    private boolean checkButtonEnable() {
        if (binding.etPhone.getText().toString().trim().length() == 11 && "".equals(binding.etVerifyCode.getText().toString().trim())) {
            binding.etVerifyCode.requestFocus();
        }
        if (binding.etVerifyCode.getText().toString().trim().length() == 6 && "".equals(binding.etPwd.getText().toString())) {
            binding.etPwd.requestFocus();
        }
        return binding.etPhone.getText().toString().trim().length() != 0 && binding.etVerifyCode.getText().toString().trim().length() != 0 &&
                binding.etPwd.getText().toString().length() != 0 && binding.etPwdConfirm.getText().toString().length() != 0;
    }


    private void clickSubmit() {
        // Checks run in order; the first failure shows a toast and stops the submit.
        if (binding.etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(this, getString(R.string.toast_tip_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.etVerifyCode.getText().toString().trim().length() == 0) {
            Toast.makeText(this, getString(R.string.toast_tip_verify_code_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Binding sends no password; register and reset need it twice alike.
        if (!isBind && binding.etPwd.getText().toString().length() == 0) {
            Toast.makeText(this, getString(R.string.toast_tip_pwd_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // The passwords are compared untrimmed, so a trailing space makes them differ.
        if (!isBind && !binding.etPwd.getText().toString().equals(binding.etPwdConfirm.getText().toString())) {
            Toast.makeText(this, getString(R.string.toast_tip_pwd_not_same), Toast.LENGTH_SHORT).show();
            return;
        }
        // When no mode flag is set, none of the branches matches and nothing is sent.
        if (isRegister) {
            // The password is sent as EncryptUtils.stringToMD5 of the raw text, while the phone
            // and code are trimmed.
            CommonLoader.get(new RegisterParam(binding.etPhone.getText().toString().trim(), binding.etVerifyCode.getText().toString().trim(), EncryptUtils.stringToMD5(binding.etPwd.getText().toString())), this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        Toast.makeText(RegisterAct.this, "注册成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(RegisterAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (isBind) {
            // Binding sends phone, code, tag and session, and no password.
            CommonLoader.get(new BindMobileParam(binding.etPhone.getText().toString().trim(), binding.etVerifyCode.getText().toString().trim(), tag, session), this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        LoginBean loadBean = result.getFormatedBean(LoginBean.class);
                        // Saves a cookie string of "PHPSESSID=" plus the session id, and the raw
                        // session id and user id under separate keys, before opening HomeActivity.
                        SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + loadBean.getSession_id());
                        SPUtils.getInstance().put("SESSION", loadBean.getSession_id());
                        SPUtils.getInstance().put("USER_ID", loadBean.getUser_id());
                        Toast.makeText(RegisterAct.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        HomeActivity.start(RegisterAct.this);
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(RegisterAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (isForget) {
            // Sends the same fields as registration (trimmed phone and code, hashed password), but
            // as a FindPasswordParam.
            CommonLoader.get(new FindPasswordParam(binding.etPhone.getText().toString().trim(), binding.etVerifyCode.getText().toString().trim(), EncryptUtils.stringToMD5(binding.etPwd.getText().toString())), this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        Toast.makeText(RegisterAct.this, "修改成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(RegisterAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }
    }
}
