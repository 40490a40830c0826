/*
 * Declares only a nested coupon record with minimum spend, discount amount, usage limit, title and
 * a validity window; the outer response adds no field of its own.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class CouponWYResponse extends BaseResult {
    public static class DataBean {
        /**
         * All values are strings, so amounts, limit and dates must be parsed before any
         * comparison.
         */
        private String minimumMoney;
        private String startDate;
        private String endDate;
        private String discountMoney;
        private String limitNum;
        private String couponTitle;

        public String getMinimumMoney() {
            return minimumMoney;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public String getCouponTitle() {
            return couponTitle;
        }
    }
}
