/*
 * Parsed card lookup by number that returns only the card's charge balance, kept as the string the
 * server sent.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class CardInfoByNoResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String chargeBalance;

        public String getChargeBalance() {
            return chargeBalance;
        }
    }
}
