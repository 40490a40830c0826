/*
 * Wraps a single refundAmount string in DataBean. The amount is not parsed here and is null when
 * absent.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class RefundCountMoneyBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String refundAmount;

        public String getRefundAmount() {
            return refundAmount;
        }
    }
}
