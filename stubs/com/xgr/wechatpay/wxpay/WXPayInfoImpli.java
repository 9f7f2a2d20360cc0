// Stand-in for EasyPay (com.xgr, not served): WeChat Pay order fields; no order is ever sent, so the values are not kept.
package com.xgr.wechatpay.wxpay;

public class WXPayInfoImpli {
    public void setTimestamp(String timestamp) {
    }

    public void setSign(String sign) {
    }

    public void setPrepayId(String prepayId) {
    }

    public void setPartnerid(String partnerid) {
    }

    public void setAppid(String appid) {
    }

    public void setNonceStr(String nonceStr) {
    }

    public void setPackageValue(String packageValue) {
    }
}
