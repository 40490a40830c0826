/*
 * Response whose data is a list of charge packages, each with an id, an amount, a number and a
 * unit.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ChargeSetMenuResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * The amount is a double, so values such as 0.1 are not exact and need rounding before
         * display or comparison.
         */
        private double packageMoney;
        private String number;
        private String unit;

        public String getId() {
            return id;
        }

        public double getPackageMoney() {
            return packageMoney;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }
    }
}
