package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.util.Map;

/**
 * Alipay payment result, read from the map the Alipay SDK returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
