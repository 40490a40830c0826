/*
 * Parsed reply whose data is a single string, with an int code declared alongside it in this
 * class.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class AccountingRules1Response extends BaseResult {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
