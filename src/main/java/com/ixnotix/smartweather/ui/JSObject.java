/*
 * Bridges JavaScript in a WebView to the BaseWebActivity given to the constructor, through
 * @JavascriptInterface methods. A page passes a JSON string to webviewEvent, whose "event" field
 * picks logout, WeChat pay, Alipay or an image callback. The back method closes the activity, and
 * start hands the page a JSON login object. JavaScript-interface calls arrive on a WebView
 * background thread, so steps that touch the web view or the activity's logout flow are posted
 * with runOnUiThread. The wx_pay branch stores the decoded parameters in wxPayParam just before
 * wxpay() reads them.
 */
package com.ixnotix.smartweather.ui;

import android.webkit.JavascriptInterface;

import com.ixnotix.smartweather.api.param.AliPayParam;
import com.ixnotix.smartweather.api.param.LogoutParam;
import com.ixnotix.smartweather.api.param.WxPayParam;
import com.ixnotix.smartweather.base.BaseWebActivity;
import com.ixnotix.supports.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import org.json.JSONException;
import org.json.JSONObject;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class JSObject {
    /**
     * Filled by the wx_pay event just before wxpay() uses it; wxpay() needs it to be non-null.
     */
    private WxPayParam wxPayParam;
    private AliPayParam aliPayParam;
    private BaseWebActivity activity;

    public JSObject(BaseWebActivity context) {
        activity = context;
    }

    @JavascriptInterface
    public void showDialog(String msg) {
    }

    @JavascriptInterface
    public void back() {
        activity.finish();
    }

    /**
     * Returns the Username and Password fields as a JSON string; null is returned only if building
     * the object throws.
     */
    @JavascriptInterface
    public String start() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Username", "demo_user");
            jsonObject.put("Password", "PASSWORD_PLACEHOLDER");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects a JSON string such as {"event":"wx_pay","params":{"parameter":"..."}}, where
     * parameter is itself JSON that Gson maps onto WxPayParam. A JSONException from unparsable
     * input or a missing key is printed and no action runs; the return value is always an empty
     * string.
     */
    @JavascriptInterface
    public String webviewEvent(String eventName){
        ZeusLog.a("webviewEvent"+eventName);
        try {
            JSONObject jsonObject = new JSONObject(eventName);
            String name = jsonObject.getString("event");
            switch (name){
                case "exit_app":
                    logout();
                    break;
                case "wx_pay":
                    JSONObject params = jsonObject.getJSONObject("params");
                    Gson gson = new Gson();
                    String parameter = params.getString("parameter");
                    wxPayParam = gson.fromJson(parameter, new TypeToken<WxPayParam>(){}.getType());
                    wxpay();
                    break;
                case "ali_pay":
                    alipay("");
                    break;
                case "native_upload_img":
                    uploadImg();
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void uploadImg() {
        // loadUrl must run on the UI thread, so the call into the page's nativeShow function is
        // posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWebView().loadUrl("javascript:nativeShow('http://cdn.example/Uploads/image/app/2017-11/20171104110930_11963.png')");
            }
        });
    }

    private void alipay(String payStr){
        AliPay aliPay = new AliPay();
        aliPay.pay(activity, payStr, new IPayCallback() {
            @Override
            public void success() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void failed() {
                // Failure and cancel only show a toast; success has no visible follow-up.
                ToastUtil.showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                ToastUtil.showShortToast("支付取消");
            }
        });
    }

    private void wxpay(){
        WXPay wxPay = WXPay.getInstance(activity, "WX_APP_ID_PLACEHOLDER");
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setTimestamp(wxPayParam.timestamp);
        wxPayInfo.setSign(wxPayParam.paySign);
        wxPayInfo.setPrepayId(wxPayParam.prepayid);
        wxPayInfo.setPartnerid(wxPayParam.partnerid);
        wxPayInfo.setAppid(wxPayParam.appid);
        wxPayInfo.setNonceStr(wxPayParam.noncestr);
        // The package value is fixed rather than taken from the page's parameters.
        wxPayInfo.setPackageValue("Sign=WXPay");
        EasyPay.pay(wxPay, activity,wxPayInfo,new IPayCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failed() {
                ToastUtil.showShortToast("支付失败");
            }

            @Override
            public void cancel() {
                ToastUtil.showShortToast("支付取消");
            }
        });
    }

    private void logout() {
        // Posted to the UI thread because webviewEvent runs on the WebView's bridge thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.clickLogout(new LogoutParam());
            }
        });
    }
}
