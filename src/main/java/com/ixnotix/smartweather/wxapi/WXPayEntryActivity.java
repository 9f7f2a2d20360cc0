/*
 * Payment entry activity whose only addition is the WeChat app id, read from the manifest
 * meta-data key "wxAppId" by the static helper and returned from getWXAppId.
 */
package com.ixnotix.smartweather.wxapi;

import android.content.Context;

import com.ixnotix.smartweather.util.MateDataUtil;
import com.xgr.wechatpay.activity.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

    /**
     * 获取meta-data里面的微信appid，请在manifiest.xml中添加：<meta-data android:name="wxAppId"
     * android:value="xxx" />
     */
    public static String getWxAppId(Context context) {
        return MateDataUtil.getMetaData(context, "wxAppId");
    }

    @Override
    public String getWXAppId() {
        return getWxAppId(this);
    }
}
