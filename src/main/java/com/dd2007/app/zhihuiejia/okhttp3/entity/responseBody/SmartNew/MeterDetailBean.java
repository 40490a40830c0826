/*
 * One meter's summary as parsed from JSON: name, code, an int meterType and a balance string. It
 * is Serializable with a fixed id so it can go through Java serialization.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import java.io.Serializable;

public class MeterDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String meterName;
    private String meterCode;
    private int meterType;
    private String balance;

    public String getMeterName() {
        return meterName;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public int getMeterType() {
        return meterType;
    }

    public String getBalance() {
        return balance;
    }
}
