package com.ixnotix.smartweather.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixnotix.smartweather.base.BaseWebActivity;
import com.ixnotix.smartweather.ui.JSObject;

public class WebViewSettingUtil {

    /**
     * Settings for the app's web pages: JavaScript and DOM storage on, pages fitted to the screen
     * width, fixed text zoom; the page bridge JSObject on the web view that a BaseWebActivity
     * screen's getWebView() hands back, so that the bridge answers the page that called it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void modifyWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (context instanceof BaseWebActivity && ((BaseWebActivity) context).getWebView() == webView) {
            webView.addJavascriptInterface(new JSObject((BaseWebActivity) context), "JSObject");
        }
    }

    /**
     * Shows an HTML fragment (e.g. an article body) scaled to the screen, images no wider than it.
     */
    public static void load(WebView webView, String htmlContent) {
        String html = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + htmlContent + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
