/*
 * Parsed list of balance changes for a card, each with a time, an int chargeType and a number kept
 * as text.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class OneCardBlanceDetailedResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chargeTime;
        /**
         * chargeType is an int code with no meanings given here; a missing key reads as 0.
         */
        private int chargeType;
        private String chargeNumber;

        public String getChargeTime() {
            return chargeTime;
        }

        public int getChargeType() {
            return chargeType;
        }

        public String getChargeNumber() {
            return chargeNumber;
        }
    }
}
