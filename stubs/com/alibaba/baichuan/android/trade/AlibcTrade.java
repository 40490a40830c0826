// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): no Taobao client is installed here, so opening a page reports failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** Failure code for "the client could not be opened". */
    private static final int CODE_OPEN_CLIENT_FAILED = -1;

    private AlibcTrade() {
    }

    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, AlibcShowParams showParams,
                                     AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                                     AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_OPEN_CLIENT_FAILED, "Taobao client is not installed");
        }
    }
}
