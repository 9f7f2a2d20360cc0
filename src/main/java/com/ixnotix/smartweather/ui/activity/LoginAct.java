/*
 * Login screen that signs a user in by phone number with a verification code or a password, or
 * through WeChat or QQ authorization. Every click goes through onClick to a click* handler, which
 * checks the input and sends a request through CommonLoader. On a successful login the session id
 * and user id are stored in SPUtils and HomeActivity opens. A WeChat or QQ account with no bound
 * phone goes to RegisterAct to bind one instead. typeLogin holds the current mode: switchLoginType
 * sets it, and it decides which fields are shown and which request clickLogin builds. A network
 * change receiver is registered only between onResume and onPause, and the countdown timer built
 * in initData is stopped in onDestroy.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.LoginBean;
import com.ixnotix.smartweather.api.param.Login2Param;
import com.ixnotix.smartweather.api.param.LoginParam;
import com.ixnotix.smartweather.api.param.SendVerifyCodeParam;
import com.ixnotix.smartweather.api.param.ThirdRegisterParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityLoginBinding;
import com.ixnotix.smartweather.receiver.NetChangeReceiver;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.MyTextWatcher;
import com.ixnotix.smartweather.util.ThirdLoginUtil;
import com.ixnotix.smartweather.widget.RxTimer;
import com.ixnotix.supports.utils.EncryptUtils;
import com.ixnotix.supports.utils.SPUtils;
import com.ixnotix.supports.utils.ToastUtil;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class LoginAct extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Holds LOGIN_TYPE_VERIFY_CODE or LOGIN_TYPE_PASSWORD. It is 0, matching neither, until
     * initData calls switchLoginType.
     */
    private int typeLogin;
    private static final int LOGIN_TYPE_VERIFY_CODE = 1;
    private static final int LOGIN_TYPE_PASSWORD = 2;

    private MyTextWatcher mTextWatcher;
    private RxTimer mTimer;

    /**
     * NEW_TASK together with CLEAR_TASK clears the task's back stack, so this screen becomes the
     * only activity in it. The same call works from a non-activity context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginAct.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One listener serves all these views. The rows only move focus into their edit field, and
        // the other views lead to the click* handlers.
        setonClickListener(this, binding.llPhone, binding.llVerifyCode, binding.llPwd,
                binding.btnGetVerifyCode, binding.tvLoginType, binding.tvForgetPwd, binding.btnLogin,
                binding.tvRegister, binding.ivWechat, binding.ivQq);
        StatusBarUtil.setTransparentForImageView(this, null);

        // The clickable links are found again inside this joined string by indexOf, so the two
        // rule strings must appear in it exactly as loaded here.
        String registerTip = getString(R.string.register_rule_tip) + getString(R.string.rule_user) +  getString(R.string.rule_privacy);

        SpannableString spannableString = new SpannableString(registerTip);
        ClickableSpan userRuleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.clr_rule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickUserRule();
            }
        };
        // The span runs from the first occurrence of the user-rule text to that index plus its
        // length, with exclusive ends. For example, a 9-character prefix followed by a 6-character
        // link gives the range [9, 15). If the prefix itself contained the link text, the span
        // would land on that earlier match.
        spannableString.setSpan(userRuleSpan,  registerTip.indexOf(getString(R.string.rule_user)), registerTip.indexOf(getString(R.string.rule_user)) + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyRuleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.clr_rule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickPrivacyRule();
            }
        };
        // Same placement rule as the user-rule span, applied to the privacy text.
        spannableString.setSpan(privacyRuleSpan,  registerTip.indexOf(getString(R.string.rule_privacy)), registerTip.indexOf(getString(R.string.rule_privacy)) + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight colour, so tapping a link leaves no coloured box behind.
        binding.tvRule.setHighlightColor(Color.TRANSPARENT);
        binding.tvRule.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // neither rule link would open.
        binding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The screen always starts in verification-code mode, which also clears both input fields.
        switchLoginType(LOGIN_TYPE_VERIFY_CODE);
        // onTick writes the tick value time into the countdown label. clickGetVerifyCode sets the
        // first 60s label itself before start().
        mTimer = new RxTimer(1, 59, new RxTimer.TimerCall() {
            @Override
            public void onTick(long time) {
                // In password mode the button is GONE, so ticks leave it alone. onFinish resets it
                // either way.
                if (binding.btnGetVerifyCode.isShown()) {
                    binding.btnGetVerifyCode.setEnabled(false);
                    binding.btnGetVerifyCode.setText(String.format(getResources().getString(R.string.get_verify_code_after), time + "s"));
                }
            }

            @Override
            public void onFinish() {
                // Also in password mode, so the button is ready when code mode comes back.
                binding.btnGetVerifyCode.setText(getResources().getString(R.string.get_verify_code));
                binding.btnGetVerifyCode.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and released in onPause, so it only hears
        // connectivity changes while the screen is in front.
        registerNetWorkReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetWorkReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick callback reaches the views after the activity is gone.
        mTimer.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                binding.etPhone.requestFocus();
                break;
            case R.id.ll_verify_code:
                binding.etVerifyCode.requestFocus();
                break;
            case R.id.ll_pwd:
                binding.etPwd.requestFocus();
                break;
            case R.id.btn_get_verify_code:
                clickGetVerifyCode();
                break;
            case R.id.tv_login_type:
                clickSwitchLoginType();
                break;
            case R.id.tv_forget_pwd:
                clickForgetPassword();
                break;
            case R.id.btn_login:
                // Phone login, WeChat and QQ proceed only when the rule checkbox is ticked;
                // otherwise a toast asks the user to accept the agreements. Register and
                // forgot-password are not gated.
                if (binding.cbRule.isChecked()) {
                    clickLogin();
                } else {
                    ToastUtil.showShortToast("请您阅读并同意《用户协议》与《隐私政策》");
                }
                break;
            case R.id.tv_register:
                clickRegister();
                break;
            case R.id.iv_wechat:
                if (binding.cbRule.isChecked()) {
                    clickLoginWechat();
                } else {
                    ToastUtil.showShortToast("请您阅读并同意《用户协议》与《隐私政策》");
                }
                break;
            case R.id.iv_qq:
                if (binding.cbRule.isChecked()) {
                    clickLoginQq();
                } else {
                    ToastUtil.showShortToast("请您阅读并同意《用户协议》与《隐私政策》");
                }
                break;
        }
    }

    private void clickGetVerifyCode() {
        // The phone number must be exactly 11 characters after trimming. Spaces around it are
        // ignored, but 10 or 12 characters stop here with a toast and no request.
        if (binding.etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(this, getString(R.string.toast_tip_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed number and the fixed "4" go to the verification-code request.
        CommonLoader.get(new SendVerifyCodeParam(binding.etPhone.getText().toString().trim(), "4"), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // Only a successful send locks the button, shows the 60s label and starts the
                // countdown that counts on from there. A failure shows the server message, and
                // only if it is not empty, leaving the button usable.
                if (result.succ()) {
                    binding.btnGetVerifyCode.setEnabled(false);
                    binding.btnGetVerifyCode.setText(String.format(getResources().getString(R.string.get_verify_code_after), "60s"));
                    mTimer.start();
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(LoginAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void clickForgetPassword() {
        RegisterAct.start(this, RegisterAct.ENTER_TYPE_FORGET);
    }

    private void clickLogin() {
        // Same 11-character check as for sending a code. The field checks below depend on
        // typeLogin.
        if (binding.etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(this, getString(R.string.toast_tip_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (typeLogin == LOGIN_TYPE_VERIFY_CODE) {
            // The code is checked after trimming. The password is checked untrimmed, so a password
            // of only spaces passes this check.
            if (binding.etVerifyCode.getText().toString().trim().length() == 0) {
                Toast.makeText(this, getString(R.string.toast_tip_verify_code_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (binding.etPwd.getText().toString().length() == 0) {
                Toast.makeText(this, getString(R.string.toast_tip_pwd_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Code mode sends Login2Param with the trimmed phone, the trimmed code and the push client
        // id. Password mode sends LoginParam with the phone, an empty second argument, the MD5 of
        // the untrimmed password from EncryptUtils.stringToMD5, and the client id.
        CommonLoader.get(typeLogin == LOGIN_TYPE_VERIFY_CODE ? new Login2Param(
                        binding.etPhone.getText().toString().trim(), binding.etVerifyCode.getText().toString().trim(),
                        PushManager.getInstance().getClientid(this))
                        : new LoginParam(binding.etPhone.getText().toString().trim(), "",
                        EncryptUtils.stringToMD5(binding.etPwd.getText().toString()), PushManager.getInstance().getClientid(this)),
                this,
                new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        if (result.succ()) {
                            LoginBean loginResultBean = result.getFormatedBean(LoginBean.class);
                            // The session id is stored twice: once as a cookie string
                            // "PHPSESSID=<id>" and once raw. USER_ID is stored with them, all
                            // before HomeActivity opens.
                            SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + loginResultBean.getSession_id());
                            SPUtils.getInstance().put("SESSION", loginResultBean.getSession_id());
                            SPUtils.getInstance().put("USER_ID", loginResultBean.getUser_id());
                            HomeActivity.start(LoginAct.this);
                        } else {
                            // -3: the phone number is not registered yet
                            if (result.getCode() == -3) {
                                showRegisterDialog();
                            } else {
                                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                                    Toast.makeText(LoginAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    private void clickRegister() {
        RegisterAct.start(this, RegisterAct.ENTER_TYPE_REGISTER);
    }

    private void clickLoginWechat() {
        ThirdLoginUtil.wechat(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> hashMap) {
                // The open id, access token and "unionid" come from the platform's local
                // PlatformDb after authorization succeeds. The hashMap argument is not read.
                PlatformDb db = platform.getDb();
                String openId = db.getUserId();
                String token = db.getToken();
                String unionId = db.get("unionid");
                // The three values go to the server with the platform tag "wx" and the push client
                // id. The reply decides between logging in and binding a phone.
                CommonLoader.get(new ThirdRegisterParam(openId, unionId, token, "wx", PushManager.getInstance().getClientid(LoginAct.this)), LoginAct.this, new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        if (result.succ()) {
                            LoginBean loginResultBean = result.getFormatedBean(LoginBean.class);
                            // A bound account is stored like a normal login. Otherwise the
                            // returned session id and the platform tag "wx" go to RegisterAct with
                            // ENTER_TYPE_BIND.
                            if (loginResultBean.isBindMobile()) {
                                SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + loginResultBean.getSession_id());
                                SPUtils.getInstance().put("SESSION", loginResultBean.getSession_id());
                                SPUtils.getInstance().put("USER_ID", loginResultBean.getUser_id());
                                HomeActivity.start(LoginAct.this);
                            } else {
                                RegisterAct.start(LoginAct.this, RegisterAct.ENTER_TYPE_BIND, loginResultBean.getSession_id(), "wx");
                            }
                        } else {
                            // A failed call only shows the server message, and only when it is not
                            // empty.
                            if (!TextUtils.isEmpty(result.getErrorMsg())) {
                                Toast.makeText(LoginAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // action is the platform action code passed by the listener; it is appended to
                // the message.
                Toast.makeText(LoginAct.this, getString(R.string.login_error_wechat) + action, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(LoginAct.this, getString(R.string.login_cancel_wechat) + action, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clickLoginQq() {
        // Follows the same path as clickLoginWechat. The values are read from the QQ PlatformDb
        // but passed in the same argument order, with the tag "qq".
        ThirdLoginUtil.qq(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                String openId = db.getUserId();
                String unionId = db.get("unionid");
                String token = db.getToken();
                CommonLoader.get(new ThirdRegisterParam(openId, unionId, token, "qq", PushManager.getInstance().getClientid(LoginAct.this)), LoginAct.this, new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        if (result.succ()) {
                            LoginBean loginResultBean = result.getFormatedBean(LoginBean.class);
                            // Same split as WeChat: a bound account stores the session and goes
                            // home. Otherwise RegisterAct gets ENTER_TYPE_BIND with the tag "qq".
                            if (loginResultBean.isBindMobile()) {
                                SPUtils.getInstance().put("KEY_COOKIE", "PHPSESSID=" + loginResultBean.getSession_id());
                                SPUtils.getInstance().put("SESSION", loginResultBean.getSession_id());
                                SPUtils.getInstance().put("USER_ID", loginResultBean.getUser_id());
                                HomeActivity.start(LoginAct.this);
                            } else {
                                RegisterAct.start(LoginAct.this, RegisterAct.ENTER_TYPE_BIND, loginResultBean.getSession_id(), "qq");
                            }
                        } else {
                            if (!TextUtils.isEmpty(result.getErrorMsg())) {
                                Toast.makeText(LoginAct.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(LoginAct.this, getString(R.string.login_error_wechat) + action, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(LoginAct.this, getString(R.string.login_cancel_wechat) + action, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clickSwitchLoginType() {
        // Flips between the two modes. From the initial code mode, one tap gives password mode and
        // a second tap returns to code mode.
        switchLoginType(typeLogin == LOGIN_TYPE_VERIFY_CODE ? LOGIN_TYPE_PASSWORD : LOGIN_TYPE_VERIFY_CODE);
    }

    /**
     * Stores the mode first, then swaps which rows and buttons are visible. The type label shows
     * the name of the other mode, the one a tap would switch to.
     */
    private void switchLoginType(int loginType) {
        typeLogin = loginType;
        if (loginType == LOGIN_TYPE_VERIFY_CODE) {
            binding.llVerifyCode.setVisibility(View.VISIBLE);
            binding.llPwd.setVisibility(View.GONE);
            binding.btnGetVerifyCode.setVisibility(View.VISIBLE);
            binding.tvForgetPwd.setVisibility(View.GONE);
            binding.tvLoginType.setText(getResources().getString(R.string.login_by_pwd));
            // Both fields are cleared in either mode, so text typed for one mode never carries
            // over into the next login attempt.
            binding.etPwd.setText("");
            binding.etVerifyCode.setText("");
        } else {
            // The code row becomes INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the password row is shown.
            binding.llVerifyCode.setVisibility(View.INVISIBLE);
            binding.llPwd.setVisibility(View.VISIBLE);
            binding.btnGetVerifyCode.setVisibility(View.GONE);
            binding.tvForgetPwd.setVisibility(View.VISIBLE);
            binding.tvLoginType.setText(getResources().getString(R.string.login_by_verify_code));
            binding.etPwd.setText("");
            binding.etVerifyCode.setText("");
        }
    }

    private boolean checkButtonEnable() {
        if (typeLogin == LOGIN_TYPE_VERIFY_CODE) {
            if (binding.etPhone.getText().toString().trim().length() == 11) {
                binding.etVerifyCode.requestFocus();
            }
            return !(binding.etPhone.getText().toString().trim().length() == 0 ||
                    binding.etVerifyCode.getText().toString().trim().length() == 0);
        } else {
            if (binding.etPhone.getText().toString().trim().length() == 11) {
                binding.etPwd.requestFocus();
            }
            return !(binding.etPhone.getText().toString().trim().length() == 0 ||
                    binding.etPwd.getText().toString().trim().length() == 0);
        }
    }

    /**
     * Reached from clickLogin when the server answers code -3.
     */
    private void showRegisterDialog() {
        DialogUtils.showRegisterTip(this, getSupportFragmentManager());
    }

    private NetChangeReceiver receiverNetwork;

    private void registerNetWorkReceiver() {
        // A new receiver is created on each resume. The field keeps the current one so that
        // onPause can unregister that same instance.
        receiverNetwork = new NetChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiverNetwork, filter);
    }

    private void unregisterNetWorkReceiver() {
        // The null check, and resetting the field afterwards, keep a second call from
        // unregistering a receiver that was already released.
        if (receiverNetwork != null) {
            unregisterReceiver(receiverNetwork);
            receiverNetwork = null;
        }
    }

    /**
     * The two rule links open ArticleActivity with the keys "user_protocol" and
     * "private_protocol".
     */
    private void clickUserRule() {
        ArticleActivity.start(this, "user_protocol");
    }
    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }
}
