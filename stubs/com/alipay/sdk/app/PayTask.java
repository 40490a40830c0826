// Stand-in for Alipay SDK (com.alipay.sdk.app): no Alipay client or service here, so every payment answers unpaid (resultStatus "6002"), unless a test has called answerPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** Only for tests: makes later payments answer paid ("9000") while true. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "paid (test)");
        } else {
            result.put("resultStatus", "6002");
            result.put("memo", "Alipay is not available");
        }
        result.put("result", "");
        return result;
    }
}
