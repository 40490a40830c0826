/*
 * Nests an empty DataBean; the outer response declares no fields of its own.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class MyLocksResponse extends BaseResult {
    public static class DataBean {
    }
}
