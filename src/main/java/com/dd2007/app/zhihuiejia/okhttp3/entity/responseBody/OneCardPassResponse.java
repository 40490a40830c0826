/*
 * Nests a card record with a card number, a balance string and an int disable state that reads 0
 * when never filled, so 0 cannot be told from a missing value.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class OneCardPassResponse extends BaseResult {
    public static class DataBean {
        private int disableState;
        private String cardNo;
        private String chargeBalance;

        public int getDisableState() {
            return disableState;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getChargeBalance() {
            return chargeBalance;
        }
    }
}
