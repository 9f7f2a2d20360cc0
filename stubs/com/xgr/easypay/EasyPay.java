// Stand-in for EasyPay (com.xgr, not served): no payment service is reached, so every payment fails (unpaid).
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

public class EasyPay {
    public static void pay(WXPay payWay, Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::failed);
    }
}
