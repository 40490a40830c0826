/*
 * Parsed reply holding one meter's id, name, balance, unit price and unit, all as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

/**
 * Recharge parameters of one meter (MeterEndpoints.queryRechargeParam).
 */
public class MeterRechargeParamResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String meterId;
        private String meterName;
        /**
         * Balance left on the meter, in yuan.
         */
        private String balance;
        /**
         * Price per unit, in yuan.
         */
        private String price;
        /**
         * The unit to show alongside the price, as the server sent it; price and balance are
         * strings, so arithmetic on them needs parsing first.
         */
        private String unit;

        public String getMeterId() {
            return meterId;
        }

        public String getMeterName() {
            return meterName;
        }

        public String getBalance() {
            return balance;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
