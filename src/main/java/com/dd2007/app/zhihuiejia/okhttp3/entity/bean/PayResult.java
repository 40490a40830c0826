package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class PayResult {
    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
