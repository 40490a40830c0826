/*
 * Base screen that shows a single web page in a WebView and lets subclasses change only the
 * starting title, through defaultTitle. initView sets up the view and its clients, initData loads
 * the address from the intent, and release tears the view down. Back steps through the page
 * history before leaving the screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebOrder;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * 网页: shows the page in the "play_url" extra (H5 pay pages, rules, fee pages). Links of other
 * schemes (weixin://, alipays://, tel:) are handed to the app that handles them.
 */
public class WebActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_order);
    }

    /**
     * Title shown until the page reports its own.
     */
    protected String defaultTitle() {
        // Empty by default, so the bar stays blank until the page sends a title.
        return "";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(defaultTitle());
        setLeftButtonImage(R.mipmap.ic_back_black);
        webView = findViewById(R.id.web_view_order);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Web addresses stay inside the view. Anything else goes to openOtherScheme, and returning
        // true stops the view from loading it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                openOtherScheme(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that look like an address are skipped so the current title remains.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setTopTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("play_url");
        // With a null or empty address nothing is loaded and the screen closes.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("链接地址为空");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    private void openOtherScheme(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装相应的客户端");
        }
    }

    @Override
    public void onLeftButtonClick(View view) {
        // The top-bar back button follows the same history rule as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // E.g. after going from a pay page to its result page, back first returns to the pay page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void release() {
        if (webView != null) {
            webView.stopLoading();
            // webView is set to null so the null check in onBackPressed skips it afterwards.
            webView.destroy();
            webView = null;
        }
    }
}
