// Stand-in for EasyPay's WeChat Pay strategy (com.xgr, not served): holds the app id; paying goes through EasyPay.pay.
package com.xgr.wechatpay.wxpay;

import android.content.Context;

public class WXPay {
    private static WXPay sInstance;
    private final String appId;

    private WXPay(String appId) {
        this.appId = appId;
    }

    public static synchronized WXPay getInstance(Context context, String appId) {
        if (sInstance == null || !sInstance.appId.equals(appId)) {
            sInstance = new WXPay(appId);
        }
        return sInstance;
    }
}
