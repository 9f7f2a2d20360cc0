/*
 * Gives lazy-loading binding fragments with a WebView the same cookie helpers as the web activity
 * base. setCookies copies the stored cookie and session into the WebView cookie store for
 * NetCenter.BASE_URL; clearCookies wipes that store.
 */
package com.ixnotix.smartweather.base;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.smartweather.App;
import com.ixnotix.supports.utils.SPUtils;

public abstract class BaseWebFragment<BindingType extends ViewDataBinding> extends LazyFragment<BindingType> {
    public abstract WebView getWebView();

    public void clearCookies() {
        // Uses the host activity, so this must run while the fragment is attached.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    public void setCookies(WebView webView) {
        String cookie = SPUtils.getInstance().getString(BaseConfig.COOKIES, "");
        String session = SPUtils.getInstance().getString(BaseConfig.SESSION, "");
        // Skipped when no cookie is stored; otherwise every existing cookie is removed before
        // these three are set.
        if (cookie.length() > 0) {
            CookieSyncManager.createInstance(App.getApplication());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();//移除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
            Log.d("wen", "Cookie : set");
            cookieManager.setCookie(NetCenter.BASE_URL, cookie);
            cookieManager.setCookie(NetCenter.BASE_URL, "PHPSESSID=" + session);
            cookieManager.setCookie(NetCenter.BASE_URL, "user_cookie=" + session);
            CookieSyncManager.getInstance().sync();
        }
    }
}
