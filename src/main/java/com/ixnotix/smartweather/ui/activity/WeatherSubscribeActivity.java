/*
 * Subscription settings screen: two switches map to the user-info fields "office_remind" (weather)
 * and "brief_remind" (rainfall), and buttons open area selection and the message list. Switch
 * states come from the shared user info, which AppStateUtil delivers to updateUserInfo. Each
 * toggle sends only the changed field through EditUserInfoParam and then asks AppStateUtil to
 * refresh the user info, so the switches end up showing the server values.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityWeatherSubscribeBinding;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class WeatherSubscribeActivity extends BaseActivity<ActivityWeatherSubscribeBinding>
        implements View.OnClickListener, SwitchButton.OnCheckedChangeListener, AppStateUtil.UserInfoListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, WeatherSubscribeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_subscribe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //同步订阅信息
        AppStateUtil.getInstance().addUserInfoListener(this, this);
        AppStateUtil.getInstance().noticeUpdateUserInfo();
        //监听订阅变化
        binding.subscriberWeatherRemind.sbWeatherRemind.setOnCheckedChangeListener(this);
        binding.subscriberRainfallRemind.sbRainfallRemind.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        setonClickListener(this, binding.ivLeft, binding.subscribe.btnSelect, binding.tvRight);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select://选择订阅项目
                // Area selection is single-top; saving there posts the event that makes the
                // message list reload.
                SubscribeProjectActivity.start(this);
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right://天气消息
                WeatherMsgActivity.start(this);
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sb_rainfall_remind:
                //修改降雨提醒条目
                modifyMsg("brief_remind", isChecked ? "1" : "0");
                break;
            case R.id.sb_weather_remind:
                //修改天气提醒条目
                modifyMsg("office_remind", isChecked ? "1" : "0");
                break;
        }
    }


    /**
     * Sends a one-element JSON array holding a name and a value. On success, the shared user info
     * is refreshed. On failure the error is shown and the user info is fetched again, which puts
     * the switch back.
     */
    private void modifyMsg(String menu, String value) {
        List<EditUserInfoBean> dataList = new ArrayList<>();

        EditUserInfoBean selectLoc = new EditUserInfoBean(menu, value);
        dataList.add(selectLoc);

        // Same payload shape as the attention_area save in SubscribeProjectActivity: a one-element
        // JSON list of name and value.
        EditUserInfoParam param = new EditUserInfoParam(new Gson().toJson(dataList));
        CommonLoader.get(param, this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                if (result.succ()) {
                    AppStateUtil.getInstance().updateUserInfo();
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        Toast.makeText(WeatherSubscribeActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    AppStateUtil.getInstance().updateUserInfo();
                }
            }
        });
    }

    /**
     * Each field is parsed as an integer, and only 1 turns the switch on. A non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void updateUserInfo(GetUserInfoBean userInfoBean) {
        //更新天气提醒和降雨提醒按钮状态
        binding.subscriberWeatherRemind.sbWeatherRemind.setChecked(Integer.parseInt(userInfoBean.getOffice_remind()) == 1);
        binding.subscriberRainfallRemind.sbRainfallRemind.setChecked(Integer.parseInt(userInfoBean.getBrief_remind()) == 1);
    }
}
