package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class OneCardBlanceDetailedResponse extends BaseResult {
    public static class DataBean {
        private String chargeTime;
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
