// Stand-in for EasyPay's Alipay strategy (com.xgr, not served): no payment service is reached, so the payment fails (unpaid).
package com.xgr.alipay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;

public class AliPay {
    public void pay(Activity activity, String payInfo, IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::failed);
    }
}
