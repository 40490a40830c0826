/*
 * Hosts a property web page and lets it pay through a JavaScript object named android, reporting
 * each outcome back to the page. PayBridge calls are ignored unless the current page is on the
 * host of the address the screen was opened with. payByWx hands the order to the presenter, and
 * onPayInfo starts the WeChat SDK, whose result returns as an EventBus event. payByBalance asks
 * the presenter to check the password; onPasswordChecked, the password screen and payWithPassword
 * follow, and onPayResult reports the end. The outcomes reach the page through sendPayResult.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.InputPassWord.InputPwdActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.get_authcode.GetAuthcodeActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.okhttp3.entity.eventbus.EventBusWxpayState;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物业 H5 页面. Extras: "wy_url" (the page), optional "url_right_title" (page the right button opens)
 * and "right_title" (its label). With FLAG_ACTIVITY_SINGLE_TOP a new intent loads its wy_url here.
 * <p>
 * The page pays through the object "android" it finds in its window:
 * android.payByWx(orderId) pays a property order with WeChat, android.payByBalance(money) pays
 * from the balance after the pay password, android.closePage() closes the screen. The outcome is
 * reported back by calling the page's payResult(true|false).
 */
public class WebWYActivity extends BaseActivity<PayPresenter> implements PayContract.PayView, ConfirmDialog.ConfirmDialogListener {

    /**
     * Request code of the password screen, matched in onActivityResult.
     */
    private static final int REQUEST_PAY_PASSWORD = 1001;

    private WebView webView;
    /**
     * Address the right button opens; an empty value makes the click do nothing.
     */
    private String rightUrl;
    /**
     * Amount of the balance payment waiting for the pay password.
     */
    private String balanceMoney;
    /**
     * Host of the page given in wy_url; only pages on it may use the pay object.
     */
    private String trustedHost;
    /**
     * Address of the page the view shows; scripts run with loadUrl("javascript:...") leave it.
     */
    private String pageUrl;

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_wy);
        // Registered only once so onWxPayResult receives WeChat results; unregistered in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("");
        setLeftButtonImage(R.mipmap.ic_back_black);
        webView = findViewById(R.id.web_view_wy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Exposes PayBridge to every page the view loads; isTrustedPage decides whether a pay call
        // runs.
        webView.addJavascriptInterface(new PayBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Kept current on each navigation so isTrustedPage judges the page now loading,
                // e.g. after a link to another host, pay calls are ignored.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same rule as WebActivity: other schemes open their app and are not loaded here.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未安装相应的客户端");
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setTopTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadIntent(intent);
    }

    private void loadIntent(Intent intent) {
        rightUrl = intent.getStringExtra("url_right_title");
        String rightTitle = intent.getStringExtra("right_title");
        if (!TextUtils.isEmpty(rightTitle)) {
            setRightButtonText(rightTitle);
        } else {
            // Without a right title the button is hidden, so a rightUrl alone shows nothing.
            rightButton.setVisibility(View.GONE);
        }
        String url = intent.getStringExtra("wy_url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("链接地址为空");
            finish();
            return;
        }
        // A new intent moves the trust to its own host. pageUrl is set now so calls made before
        // onPageStarted are checked against the requested page.
        trustedHost = Uri.parse(url).getHost();
        pageUrl = url;
        webView.loadUrl(url);
    }

    @Override
    public void onRightButtonClick(View view) {
        if (!TextUtils.isEmpty(rightUrl)) {
            // Opens another instance of this screen instead of loading here, so back returns to
            // the current page.
            Intent intent = new Intent(this, WebWYActivity.class);
            intent.putExtra("wy_url", rightUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onLeftButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void release() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 微信支付参数（appPayByWx 的 data）: appid, partnerid, prepayid, package, noncestr, timestamp, sign.
     */
    @Override
    public void onPayInfo(String info) {
        try {
            // Malformed text or a non-object throws a RuntimeException and is reported below as a
            // failed payment.
            JsonObject json = JsonParser.parseString(info).getAsJsonObject();
            String appId = getString(json, "appid");
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            // Without WeChat installed, the page is told of the failure at once.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort("请先安装微信");
                sendPayResult(false);
                return;
            }
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = getString(json, "partnerid");
            req.prepayId = getString(json, "prepayid");
            req.packageValue = getString(json, "package");
            req.nonceStr = getString(json, "noncestr");
            req.timeStamp = getString(json, "timestamp");
            req.sign = getString(json, "sign");
            // A request that could not be sent fails at once; a sent one is answered later through
            // onWxPayResult.
            if (!api.sendReq(req)) {
                sendPayResult(false);
            }
        } catch (RuntimeException e) {
            showError("支付参数错误");
            sendPayResult(false);
        }
    }

    private static String getString(JsonObject json, String key) {
        // Missing keys and JSON nulls become empty strings, so no PayReq field is left null.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    @Override
    public void onPasswordChecked(boolean result) {
        hideLoading();
        if (result) {
            // A set password leads to the password screen, whose answer comes back in
            // onActivityResult.
            startActivityForResult(new Intent(this, InputPwdActivity.class), REQUEST_PAY_PASSWORD);
        } else {
            // ConfirmDialog reports through onConfirm or onCancel on this screen.
            new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setContent("您未设置支付密码，是否跳转到设置支付密码界面")
                    .setListener(this)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPayResult(boolean result) {
        hideLoading();
        ToastUtils.showShort(result ? "支付成功" : "支付失败");
        sendPayResult(result);
    }

    /**
     * 微信支付结果（WXPayEntryActivity 发出）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(EventBusWxpayState state) {
        // Delivered on the main thread, so the page can be called directly.
        sendPayResult(state.isSuccess());
    }

    private void sendPayResult(boolean success) {
        if (webView != null) {
            // The boolean is written out as true or false, e.g. javascript:payResult(false), so
            // the page must define a global payResult. After release nothing is sent.
            webView.loadUrl("javascript:payResult(" + success + ")");
        }
    }

    private boolean isTrustedPage() {
        // Untrusted until loadIntent has set both addresses, and after release.
        if (webView == null || pageUrl == null || trustedHost == null) {
            return false;
        }
        // Hosts are compared case-insensitively; a page with no host gives null and fails.
        return trustedHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY_PASSWORD) {
            // A cancelled password screen, or one with no data, fails the payment on the page;
            // otherwise the amount saved by payByBalance is sent with the password.
            if (resultCode == RESULT_OK && data != null) {
                presenter.payWithPassword(balanceMoney, data.getStringExtra("pwd"));
            } else {
                sendPayResult(false);
            }
        }
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this, GetAuthcodeActivity.class);
        intent.putExtra("page_type", 10005);
        // Opens the screen for setting a pay password.
        startActivity(intent);
    }

    @Override
    public void onConfirmWithCode(int code) {
    }

    @Override
    public void onCancel() {
        // Declining to set a password ends the balance payment as failed.
        sendPayResult(false);
    }

    /**
     * Called by the page on a background thread; each call is moved to the main thread.
     */
    private class PayBridge {

        @JavascriptInterface
        public void payByWx(final String orderId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the main thread, where the WebViewClient writes pageUrl.
                    if (!isTrustedPage()) {
                        return;
                    }
                    presenter.payByWechat(orderId);
                }
            });
        }

        @JavascriptInterface
        public void payByBalance(final String money) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isTrustedPage()) {
                        return;
                    }
                    // Stored before the check so onActivityResult can send it; a second call
                    // before then replaces it.
                    balanceMoney = money;
                    presenter.checkPayPassword();
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
