// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): initialising needs nothing here and succeeds.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
