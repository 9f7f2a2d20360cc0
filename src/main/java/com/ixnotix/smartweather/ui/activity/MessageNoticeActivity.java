/*
 * Notification settings screen with four switches, kept in step with the user profile held by
 * AppStateUtil. On creation it registers itself as a UserInfoListener and asks AppStateUtil for
 * the profile. updateUserInfo then sets each switch from its profile field. Changing a switch, by
 * tapping the switch or its row, sends that one field to the server as "1" or "0" through
 * modifyMsg. A successful save asks AppStateUtil to refresh the profile. The listener is removed
 * in onDestroy.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityMessageNoticeBinding;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends BaseActivity<ActivityMessageNoticeBinding> implements View.OnClickListener, SwitchButton.OnCheckedChangeListener, AppStateUtil.UserInfoListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        // SINGLE_TOP reuses the instance already at the top of the stack instead of opening a
        // second copy of the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        binding.header.tvTitle.setText(getResources().getString(R.string.info_my_message_notice));
        // Each row is clickable as a whole, so tapping anywhere on it toggles its switch, as
        // onClick shows.
        setonClickListener(this, binding.header.ivLeft, binding.llVersionTip, binding.llMeteorologicalTip, binding.llWarningTip, binding.llNightMessageTip);
        binding.header.line.setVisibility(View.GONE);

        // Registration comes before the refresh request so that this screen is listening when the
        // profile arrives. onDestroy removes it with the same two arguments.
        AppStateUtil.getInstance().addUserInfoListener(this, this);
        AppStateUtil.getInstance().noticeUpdateUserInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.sbVersionTip.setOnCheckedChangeListener(this);
        binding.sbWarningTip.setOnCheckedChangeListener(this);
        binding.sbMeteorologicalTip.setOnCheckedChangeListener(this);
        binding.sbNightMessageTip.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_version_tip:
                // toggle flips the switch, which fires onCheckedChanged like a direct tap does, so
                // row taps reach the same save path.
                binding.sbVersionTip.toggle();
                break;
            case R.id.ll_warning_tip:
                binding.sbWarningTip.toggle();
                break;
            case R.id.ll_meteorological_tip:
                binding.sbMeteorologicalTip.toggle();
                break;
            case R.id.ll_night_message_tip:
                binding.sbNightMessageTip.toggle();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch maps to one profile key: update_tip, pre_warning_tip, weather_tip or
        // night_tip. Checked sends "1" and unchecked sends "0".
        switch (view.getId()) {
            case R.id.sb_version_tip:
                modifyMsg("update_tip", isChecked ? "1" : "0");
                break;
            case R.id.sb_warning_tip:
                modifyMsg("pre_warning_tip", isChecked ? "1" : "0");
                break;
            case R.id.sb_meteorological_tip:
                modifyMsg("weather_tip", isChecked ? "1" : "0");
                break;
            case R.id.sb_night_message_tip:
                modifyMsg("night_tip", isChecked ? "1" : "0");
                break;
        }
    }

    @Override
    public void updateUserInfo(GetUserInfoBean getUserInfoBean) {
        // Only a value of exactly 1 turns a switch on. For example, "0" or "2" leave it off.
        // Integer.parseInt throws NumberFormatException if a field is null or is not a decimal
        // integer.
        boolean versionTip = Integer.parseInt(getUserInfoBean.getUpdate_tip()) == 1;
        binding.sbVersionTip.setChecked(versionTip);
        boolean warningTip = Integer.parseInt(getUserInfoBean.getPre_warning_tip()) == 1;
        binding.sbWarningTip.setChecked(warningTip);
        boolean meteorologicalTip = Integer.parseInt(getUserInfoBean.getWeather_tip()) == 1;
        binding.sbMeteorologicalTip.setChecked(meteorologicalTip);
        boolean nightTip = Integer.parseInt(getUserInfoBean.getNight_tip()) == 1;
        binding.sbNightMessageTip.setChecked(nightTip);
    }

    @Override
    protected void onDestroy() {
        AppStateUtil.getInstance().removeUserInfoListener(this, this);
        super.onDestroy();
    }

    private void modifyMsg(String key, String value) {
        // The server takes a JSON array of key/value beans. Here it always holds one entry, for
        // example [{key "night_tip", value "1"}], built with Gson.
        List<EditUserInfoBean> editUserInfoBeans = new ArrayList<>();
        editUserInfoBeans.add(new EditUserInfoBean(key, value));
        CommonLoader.get(new EditUserInfoParam(new Gson().toJson(editUserInfoBeans)), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                // There is no failure branch: a failed save shows nothing and leaves the switch in
                // its new position until the profile is loaded again.
                if (result.succ()) {
                    AppStateUtil.getInstance().updateUserInfo();
                }
            }
        });
    }
}
