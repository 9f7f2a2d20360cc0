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

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetTagArticleBean;
import com.ixnotix.smartweather.api.param.GetTagArticleParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityAboutUsBinding;
import com.jaeger.library.StatusBarUtil;

import java.util.Calendar;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        // SINGLE_TOP reuses the instance already at the top of the task instead of stacking a
        // second copy.
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        binding.header.tvTitle.setText(getResources().getString(R.string.info_my_about_us));
        binding.header.line.setVisibility(View.GONE);
        setonClickListener(this, binding.header.ivLeft);
        // The three strings are joined in order, and the link ranges below are found again by
        // searching this combined text.
        String textRule = getString(R.string.register_rule_tip) + getString(R.string.rule_user) + getString(R.string.rule_privacy);
        SpannableString spannableString = new SpannableString(textRule);

        ClickableSpan userRule = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link colour and underline first, and the two lines after
                // it override both.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.clr_rule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                clickUserRule();
            }
        };

        ClickableSpan privacyRule = new ClickableSpan() {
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

        // Each range starts at the first indexOf match and spans the phrase's length. For example,
        // a 10-character tip followed by a 6-character user phrase gives the range 10 to 16. If
        // the same phrase also appeared earlier in the tip, the link would land there instead.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(userRule, textRule.indexOf(getString(R.string.rule_user)), textRule.indexOf(getString(R.string.rule_user))
                + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyRule, textRule.indexOf(getString(R.string.rule_privacy)), textRule.indexOf(getString(R.string.rule_privacy))
                + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvRule.setHighlightColor(Color.TRANSPARENT); /* 设置点击后的颜色为透明 */
        binding.tvRule.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so the
        // links would never fire.
        binding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.tvVersion.setText("v1.1.8");
        // The year is read from the device clock each time the screen's data is set.
        binding.tvCopyRight.setText(getString(R.string.copy_right_left)+ Calendar.getInstance().get(Calendar.YEAR)+ getString(R.string.copy_right_right));
        CommonLoader.get(new GetTagArticleParam("about_us"), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // On success the article content becomes the official-site text; on failure a
                // toast appears only when the server gave a non-empty message.
                if (result.succ()) {
                    GetTagArticleBean bean = result.getFormatedBean(GetTagArticleBean.class);
                    binding.tvOfficialSite.setText(bean.getArticle().getContent());
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(AboutUsActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the header's back icon is registered with this listener, so any other id falls
        // through.
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    private void clickUserRule() {
        //协议
        ArticleActivity.start(this, "user_protocol");
    }

    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
