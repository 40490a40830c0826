/*
 * Wraps a single DataBean whose only field is a remark string. getData() is null when the payload
 * carries no data, so callers need a null check.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class IntegralCashCouponBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
