// Stand-in for EasyPay's WeChat Pay result screen (com.xgr, not served): no WeChat answer can arrive, so it just closes.
package com.xgr.wechatpay.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class WXPayEntryBaseActivity extends Activity {
    public abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
