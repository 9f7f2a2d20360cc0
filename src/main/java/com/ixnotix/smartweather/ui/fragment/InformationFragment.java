/*
 * Holds one channel page. setArguments copies the section index, id, title and link out of the
 * bundle, initView builds the WebView in code and adds it to the layout root, and load sets the
 * cookies before loading the link. Two flags split the work: isLoadWanted records that a load was
 * asked for, and isLoaded that the current WebView has loaded, so a request made before the view
 * exists is carried out in initView.
 */
package com.ixnotix.smartweather.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.base.BaseWebFragment;
import com.ixnotix.smartweather.databinding.FragmentInformationBinding;
import com.ixnotix.smartweather.ui.adapter.HomeBottomInformationAdapter;
import com.ixnotix.smartweather.util.WebViewSettingUtil;

/**
 * One information channel: its link in a WebView with the session cookies. The page is loaded by
 * firstLoad (or when the page is first shown); a new link of a loaded page is loaded at once.
 */
public class InformationFragment extends BaseWebFragment<FragmentInformationBinding> {
    private WebView webView;
    private String idSection = "";
    private String title = "";
    private String url = "";
    private int index;
    private boolean isLoaded = false;
    private boolean isLoadWanted = false;

    @Override
    public void setArguments(@Nullable Bundle args) {
        // The fields are set as soon as the bundle is handed over. Missing keys leave the empty
        // defaults, and a missing index reads as 0.
        super.setArguments(args);
        if (args != null) {
            index = args.getInt(HomeBottomInformationAdapter.SECTION_INDEX);
            idSection = args.getString(HomeBottomInformationAdapter.SECTION_ID, "");
            title = args.getString(HomeBottomInformationAdapter.SECTION_TITLE, "");
            url = args.getString(HomeBottomInformationAdapter.SECTION_LINK, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initView() {
        webView = new WebView(getContext());
        ((ViewGroup) binding.getRoot()).addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebViewSettingUtil.modifyWebView(getContext(), webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Carries out a firstLoad that ran before the view existed. After a view rebuild it
        // reloads the page, because isLoadWanted stays true.
        if (isLoadWanted) {
            firstLoad();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void lazyInit() {
        firstLoad();
    }

    /** Loads the link the first time; before the view exists, once it does. */
    public void firstLoad() {
        isLoadWanted = true;
        if (webView != null && !isLoaded) {
            load();
        }
    }

    private void load() {
        isLoaded = true;
        setCookies(webView);
        webView.loadUrl(url);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    public void pauseWebview() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebview() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            ((ViewGroup) binding.getRoot()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Reset so the WebView built by the next initView loads the link again.
        isLoaded = false;
        super.onDestroyView();
    }

    public String getIdSection() {
        return idSection;
    }

    public void setIdSection(String idSection) {
        this.idSection = idSection;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
        // While isLoaded is false the link is only stored, and the later first load uses it.
        if (isLoaded) {
            load();
        }
    }
}
