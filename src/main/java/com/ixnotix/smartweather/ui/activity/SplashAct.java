/*
 * Splash screen that shows a randomly chosen background, handles the first-launch privacy consent,
 * then runs a short countdown and routes to the home or login screen. Consent is kept in a private
 * SharedPreferences flag: returning users start the countdown at once, while new users see a
 * dialog whose agree button stores the flag and starts it. startCountDown runs the timer only
 * once, and both the timer finish and the skip button end in checkLoginState, which picks the next
 * screen from stored session values and finishes this one.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.base.analytic.BaseAnalyticActivity;
import com.ixnotix.smartweather.databinding.ActSplashBinding;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.GlideOptionUtil;
import com.ixnotix.smartweather.widget.RxTimer;
import com.ixnotix.supports.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import io.reactivex.disposables.Disposable;

public class SplashAct extends BaseAnalyticActivity<ActSplashBinding> implements View.OnClickListener {
    /**
     * 倒计时
     */
    private int splashDuration = 1;
    /**
     * 随机展示的数组
     */
    private int[] imgBackground = new int[]{R.drawable.anji, R.drawable.huangyan, R.drawable.jiande, R.drawable.wenchen, R.drawable.yunhe};
    /**
     * 随机展示的
     */
    private int index;
    /**
     * 是否已经倒计时
     */
    private boolean isStartCount = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //刘海屏用假控件进行适配
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // On screens with a cutout, the placeholder view at the top is sized to the bottom edge of
        // the last reported cutout rectangle, pushing content below it.
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i("notch", "notch screen Rect =  " + rect.toShortString());
                    }
                    if (notchScreenInfo.notchRects.size() > 0) {
                        binding.fakeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchScreenInfo.notchRects.get(notchScreenInfo.notchRects.size() - 1).bottom));
                    }
                }
            }
        });
        // Math.random() is below 1, so with five images index falls in 0..4 and never runs past
        // the array.
        index = (int) (Math.random() * imgBackground.length);

        setBackground();
        setonClickListener(this, binding.btnSkip);

        binding.bg.tvVersionName.setText("V 1.1.8");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each tick shows one less than the value it receives and keeps the skip button disabled.
        // The finish callback re-enables it and then navigates on its own.
        rxTimer = new RxTimer(1, 3, new RxTimer.TimerCall() {
            @Override
            public void onTick(long time) {
                binding.btnSkip.setText(String.format(getString(R.string.skip_splash), String.valueOf(time - 1)));
                binding.btnSkip.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.btnSkip.setText(getString(R.string.skip));
                binding.btnSkip.setEnabled(true);
                checkLoginState();
            }
        });

        //是否已同意隐私协议
        SharedPreferences sharedPreferences = getSharedPreferences(SP_NAME, MODE_PRIVATE);
        // Missing flag defaults to false, so a fresh install or cleared data shows the privacy
        // dialog.
        boolean isAgree = sharedPreferences.getBoolean(IS_AGREE, false);
        //同意过则直接倒计时，否则弹出隐私弹窗
        if (isAgree) {
            // Returning users re-report their earlier consent to the SDK on every launch before
            // the countdown.
            MobSDK.submitPolicyGrantResult(true, null);
            startCountDown();
        } else {
            agreePrivacy();
        }
    }

    /**
     * Preference file and key holding whether the user accepted the privacy terms.
     */
    private static final String SP_NAME = "splash";
    private static final String IS_AGREE = "isAgree";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // Skipping goes through the same routing as the countdown finishing.
                checkLoginState();
                break;
        }
    }

    /**
     * 首次启动弹窗
     */
    private void agreePrivacy() {
        // The dialog text is the two rule labels wrapped between two tip strings. Each link's span
        // range below comes from indexOf on the label, which marks the first place that label text
        // occurs in the whole tip.
        String tip = getString(R.string.rule_tip) + getString(R.string.rule_user) + getString(R.string.rule_privacy) + getString(R.string.rule_tip_2);

        SpannableString agreementText = new SpannableString(tip);
        //用户协议
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Links take the rule colour without underlines. The dialog sets the tap highlight
                // to transparent so tapped links keep this look.
                super.updateDrawState(ds);
                //显示的颜色
                ds.setColor(getResources().getColor(R.color.clr_rule));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickUserRule();
            }
        }, tip.indexOf(getString(R.string.rule_user)), tip.indexOf(getString(R.string.rule_user)) + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //显示的颜色
                ds.setColor(getResources().getColor(R.color.clr_rule));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickPrivacyRule();
            }
        }, tip.indexOf(getString(R.string.rule_privacy)), tip.indexOf(getString(R.string.rule_privacy)) + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog's buttons are wired here instead of in the dialog helper, so the choices can
        // reach this activity's preferences and countdown.
        DialogUtils.showPrivacy(getSupportFragmentManager(), new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tvAgreementTip = holder.getView(R.id.tv_agreement_tip);
                tvAgreementTip.setText(agreementText);
                tvAgreementTip.setHighlightColor(Color.TRANSPARENT);//点击后的背景颜色;
                tvAgreementTip.setMovementMethod(LinkMovementMethod.getInstance());
                // Declining closes the splash without storing anything, so the dialog appears
                // again on the next launch.
                holder.getView(R.id.tv_later).setOnClickListener(v -> finish());
                holder.getView(R.id.btn_open).setOnClickListener(v -> {
                    //dialog同意
                    dialog.dismiss();
                    //做一个标记，下次不再弹出
                    SharedPreferences.Editor editor = getSharedPreferences(SP_NAME, MODE_PRIVATE).edit();
                    // apply() writes the flag asynchronously, so the countdown starts without
                    // waiting for the disk write.
                    editor.putBoolean(IS_AGREE, true);
                    editor.apply();
                    //sdk授权
                    MobSDK.submitPolicyGrantResult(true, null);
                    startCountDown();
                });
            }
        });
    }

    /**
     * 拒绝授权
     */
    private void handlerLaterPermission() {
        //直接开始倒计时
        startCountDown();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Guards against starting the timer twice, since more than one path can call this.
        if (isStartCount) {
            return;
        }
        isStartCount = true;
        binding.btnSkip.setVisibility(View.VISIBLE);
        rxTimer.start();
    }

    /**
     * Created in initData; onDestroy stops it.
     */
    private RxTimer rxTimer;

    /**
     * 检测登录态
     */
    public void checkLoginState() {
        // Goes home only when both the session and cookie values differ from the empty string,
        // otherwise to login.
        if (!"".equals(SPUtils.getInstance().getString("SESSION")) && !"".equals(SPUtils.getInstance().getString("KEY_COOKIE"))) {
            toHome();
        } else {
            toLogin();
        }
    }

    /**
     * 登录
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing the splash keeps Back on the next screen from returning to it.
        finish();
    }

    /**
     * 主页
     */
    private void toHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 显示背景
     */
    private void setBackground() {
        // Loads the drawable picked by index into the background image with shared Glide options.
        Glide.with(this)
                .asDrawable()
                .apply(GlideOptionUtil.getInstance().getOptionsNormal(binding.bg.ivBackground))
                .load(imgBackground[index])
                .into(binding.bg.ivBackground);
    }

    private Disposable timeDis;

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown, along with any live timeDis subscription.
        rxTimer.stop();
        if (timeDis != null && !timeDis.isDisposed()) {
            timeDis.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 点击用户协议
     */
    private void clickUserRule() {
        // The same article screen serves both documents, chosen by the key passed in.
        ArticleActivity.start(this, "user_protocol");
    }

    /**
     * 点击隐私
     */
    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }
}
