// Stand-in for the China UMS unified pay SDK (com.chinaums.pppay): no WeChat or Alipay client is here, so every payment answers unpaid, unless a test has called answerPaidForTest(true).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static volatile boolean answerPaid;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** Only for tests: makes later payments answer paid ("0000") while true. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /** The answer comes on the main thread, after the call returns, as from the pay client. */
    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerPaid) {
                    target.onResult("0000", "支付成功");
                } else {
                    target.onResult("1000", "未安装支付客户端");
                }
            }
        });
    }
}
