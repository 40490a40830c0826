package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

/**
 * Adds string data and code fields to BaseResult, and both stay null unless filled.
 */
public class DataStringBean extends BaseResult {
    private String data;
    private String code;

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
