/*
 * Shows a server-stored article, picked by a tag passed in the launching intent, inside a WebView
 * that is created at runtime and added to binding.flWeb. initView reads the tag and sets up the
 * WebView, and initData sends the same tag in a GetTagArticleParam request; on success the header
 * title and the WebView content come from the returned article. The WebViewClient sends resource
 * loads through the cache interceptor, blanks the page on some errors, cancels every SSL error and
 * lets images load once a page finishes. For the "about_us" tag, a text view also gets two links
 * that reopen this activity with protocol tags. The lifecycle overrides pause, resume and finally
 * tear down the WebView.
 */
package com.ixnotix.smartweather.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetTagArticleBean;
import com.ixnotix.smartweather.api.param.GetTagArticleParam;
import com.ixnotix.smartweather.base.BaseWebActivity;
import com.ixnotix.smartweather.databinding.ActivityWebBinding;
import com.ixnotix.smartweather.util.WebViewSettingUtil;
import com.jaeger.library.StatusBarUtil;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class ArticleActivity extends BaseWebActivity<ActivityWebBinding> implements View.OnClickListener {
    /**
     * Created in initWebView and set back to null in onDestroy, which is why the lifecycle methods
     * check it for null before use.
     */
    private WebView webView;
    /**
     * Taken from the intent extra; it decides which article initData asks for and whether the rule
     * links are built.
     */
    private String tag;
    /**
     * Intent extra key written by start and read back in initView.
     */
    private static final String ARTICLE_TAG = "tag";


    /**
     * Puts the tag into the intent and starts a new instance; no intent flags are set, so repeated
     * calls stack instances.
     */
    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(ARTICLE_TAG, tag);
        context.startActivity(intent);
    }

    /**
     * Only the header back arrow is registered with this listener in initView, so other ids fall
     * through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // This is the value later sent in initData's request.
        tag = getIntent().getStringExtra(ARTICLE_TAG);
        setonClickListener(this, binding.header.ivLeft);
        initWebView();
        //用户协议隐私说明
        if (tag.equals("about_us")) {
            // Both rule strings are joined into one text, and each span is placed with indexOf on
            // that text. For example, with a 4-char user text followed by a 6-char privacy text,
            // the spans cover 0–4 and 4–10. indexOf returns the first match, so the privacy span
            // lands on the second part only if the privacy text does not also occur inside the
            // user text.
            String totalStr = getString(R.string.rule_user) + getString(R.string.rule_privacy);
            SpannableString spString = new SpannableString(totalStr);
            // Draws the link text in clr_rule with no underline; a click opens the user protocol
            // article.
            ClickableSpan userClick = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ArticleActivity.this.getResources().getColor(R.color.clr_rule));
                    ds.setUnderlineText(false);//去掉下划线
                }

                public void onClick(View view) {
                    clickUserRule();
                }
            };
            // Same look as the user link; a click opens the privacy protocol article.
            ClickableSpan pravicy = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ArticleActivity.this.getResources().getColor(R.color.clr_rule));
                    ds.setUnderlineText(false);//去掉下划线
                }

                public void onClick(View view) {
                    clickPrivacyRule();
                }
            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from extending the span.
            spString.setSpan(userClick, totalStr.indexOf(getString(R.string.rule_user)), totalStr.indexOf(getString(R.string.rule_user)) + getString(R.string.rule_user).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spString.setSpan(pravicy, totalStr.indexOf(getString(R.string.rule_privacy)), totalStr.indexOf(getString(R.string.rule_privacy)) + getString(R.string.rule_privacy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvRule.setHighlightColor(Color.TRANSPARENT);//设置选中的背景色
            binding.tvRule.setText(spString);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // so the links would not react.
            binding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fetches the article for the current tag; the response listener fills the page.
        CommonLoader.get(new GetTagArticleParam(tag), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                // On success the title goes to the header and the article content is handed to
                // WebViewSettingUtil.load for the WebView.
                if (requestResult.succ()) {
                    GetTagArticleBean getTagArticleBean = requestResult.getFormatedBean(GetTagArticleBean.class);
                    binding.header.tvTitle.setText(getTagArticleBean.getArticle().getTitle());
                    WebViewSettingUtil.load(webView, getTagArticleBean.getArticle().getContent());
                } else {
                    // On failure only a toast is shown, and only when the server sent a message;
                    // the title and page stay empty.
                    if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                        Toast.makeText(ArticleActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Exposes the runtime-created WebView to the base class.
     */
    @Override
    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {

        // Reuses an existing WebView, so calling this again does not add a second view to flWeb.
        if (webView == null) {
            webView = new WebView(this);
            binding.flWeb.addView(webView);
        }
        WebViewSettingUtil.modifyWebView(this, webView);
        setCookies(webView);
        // Network images are held back until onPageFinished clears this flag.
        webView.getSettings().setBlockNetworkImage(true);

        // Geolocation is on, with its database under App.getLocDir; each page's request still goes
        // through the prompt in the WebChromeClient below.
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(App.getLocDir());
        webView.setWebViewClient(new WebViewClient() {


            //使用缓存优化时，必须添加的代码。
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Older callback keyed by URL string; the newer overload below passes the whole
                // request. Both go to the same cache interceptor.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            //使用缓存优化时，必须添加的代码。
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error is logged and the page is replaced by about:blank.
                super.onReceivedError(view, errorCode, description, failingUrl);
                ZeusLog.i("错误 code", errorCode);
                view.loadUrl("about:blank");
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Holds the response status code, which is both logged and tested below.
                int errorCode = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    errorCode = errorResponse.getStatusCode();
                }
                ZeusLog.i("错误 code", errorCode);
                System.out.println("onReceivedHttpError code = " + errorCode);
                // Only 404 and 500 of the page itself blank it. Other HTTP error codes, and errors of
                // its images or scripts, leave it as it is.
                if (request.isForMainFrame() && (404 == errorCode || 500 == errorCode)) {
                    view.loadUrl("about:blank"); // 避免出现默认的错误界面
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(final WebView webView, String url) {
                super.onPageFinished(webView, url);
                webView.getSettings().setBlockNetworkImage(false);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ZeusLog.i("错误 title", title);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        view.loadUrl("about:blank");// 避免出现默认的错误界面
                    }
                }
            }

            /**
             定位
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks the user before a page gets the location. The false argument means the
                // answer is not remembered.
                new AlertDialog.Builder(ArticleActivity.this).setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false)).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    protected void onPause() {
        // Forwards the activity pause and resume to the WebView so its page work pauses and
        // resumes with the screen.
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        // Teardown order: clear the content with empty HTML, drop history, stop loading, then
        // detach from flWeb and destroy. From API 21 the view is removed from its parent before
        // destroy; below that, destroy comes first.
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != binding.flWeb) {
                    binding.flWeb.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            } else {
                webView.removeAllViews();
                webView.destroy();
                if (null != binding.flWeb) {
                    binding.flWeb.removeView(webView);
                }
            }
            // Nulling the field makes later null checks in onPause and onResume skip the destroyed
            // view.
            webView = null;
        }

        // Called last, after the WebView has been detached from binding.flWeb.
        super.onDestroy();
    }


    /**
     * Opens the user protocol in a new ArticleActivity on top of this one.
     */
    private void clickUserRule() {
        ArticleActivity.start(this, "user_protocol");
    }

    /**
     * Opens the privacy protocol in a new ArticleActivity on top of this one.
     */
    private void clickPrivacyRule() {
        ArticleActivity.start(this, "private_protocol");
    }
}
