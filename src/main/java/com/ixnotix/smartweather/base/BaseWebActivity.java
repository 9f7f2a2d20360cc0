/*
 * Base for data-binding activities that host a WebView. It passes activity results to the
 * picture-selection handler, and uploads a chosen avatar before saving its URL to the user
 * profile. Logout clears the stored cookie, the session and the cached user, then opens the login
 * screen. The cookie helpers copy the stored cookie and session into the WebView cookie store for
 * NetCenter.BASE_URL, or wipe that store.
 */
package com.ixnotix.smartweather.base;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.httpmodule.http.interactor.LocalUserCache;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.ixnotix.smartweather.util.UploadPicUtils;
import com.ixnotix.smartweather.widget.PicHasResultActivity;
import com.ixnotix.smartweather.widget.SelectPicResultHandler;
import com.ixnotix.supports.utils.SPUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebActivity<BindingType extends ViewDataBinding> extends BaseActivity<BindingType> implements PicHasResultActivity {
    /**
     * Only the handler set last receives results; results that arrive before any handler is set
     * are dropped.
     */
    private SelectPicResultHandler resultHandler;

    public abstract WebView getWebView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler != null) {
            resultHandler.onresult(data, requestCode, resultCode);
        }
    }

    /**
     * Only the URL of the first uploaded file becomes the avatar.
     */
    protected void modifyAvatar(List<LocalMedia> medias) {
        UploadPicUtils.uploadFile(medias, new UploadPicUtils.UploadListener() {
            @Override
            public void onError() {
                Toast.makeText(BaseWebActivity.this, getString(R.string.upload_pic_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<String> objectUrls) {
                List<EditUserInfoBean> userInfoBeans = new ArrayList<>();
                // Sent as a JSON list with a single headimgurl entry.
                userInfoBeans.add(new EditUserInfoBean("headimgurl", objectUrls.get(0)));
                CommonLoader.get(new EditUserInfoParam(new Gson().toJson(userInfoBeans)), BaseWebActivity.this, new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        if (result.succ()) {
                            // The cached user info is refreshed only on success; a failed edit
                            // shows no message.
                            AppStateUtil.getInstance().updateUserInfo();

                        }
                    }
                });
            }

            @Override
            public void netError() {

            }
        });
    }

    /**
     * Sign-out (LogoutParam) or account removal (DestroyParam), from the drawers and the page bridge.
     */
    public void clickLogout(BaseParam param) {
        // The response is not checked. Local sign-out state is cleared and the login screen opens
        // whatever the server returns.
        CommonLoader.get(param, this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                SPUtils.getInstance().remove(BaseConfig.COOKIES);
                SPUtils.getInstance().remove(BaseConfig.SESSION);
                LocalUserCache.getInstance().clear();
                MobclickAgent.onProfileSignOff();
                LoginAct.start(BaseWebActivity.this);
            }
        });
    }

    @Override
    public void setPicSelectHandler(SelectPicResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void clearCookies() {
        // Wipes both session and persistent cookies for every site in the WebView store.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    public void setCookies(WebView webView) {
        String cookie = SPUtils.getInstance().getString(BaseConfig.COOKIES, "");
        String session = SPUtils.getInstance().getString(BaseConfig.SESSION, "");
        // Nothing happens when no cookie is stored, even if a session is stored.
        if (cookie.length() > 0) {
            CookieSyncManager.createInstance(App.getApplication());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clearing first leaves only the three cookies set below.
            cookieManager.removeAllCookie();//移除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
            Log.d("wen", "Cookie : set");
            cookieManager.setCookie(NetCenter.BASE_URL, cookie);
            // The session value is sent under two names; for example, session "abc" gives
            // "PHPSESSID=abc" and "user_cookie=abc".
            cookieManager.setCookie(NetCenter.BASE_URL, "PHPSESSID=" + session);
            cookieManager.setCookie(NetCenter.BASE_URL, "user_cookie=" + session);
            // Flushes the new cookies so that pages loaded afterwards send them.
            CookieSyncManager.getInstance().sync();
        }
    }
}
