/*
 * Response whose data object holds one balance, kept as a string, so callers parse it before any
 * arithmetic.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class MoneyAndScoreResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
