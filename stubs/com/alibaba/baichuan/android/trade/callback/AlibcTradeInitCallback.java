// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): result of initialising.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
