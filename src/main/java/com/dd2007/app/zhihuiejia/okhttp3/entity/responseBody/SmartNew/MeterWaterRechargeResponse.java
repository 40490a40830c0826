/*
 * Declares nested types for water recharge options, each option giving an amount and a start and
 * end date as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class MeterWaterRechargeResponse extends BaseResult {
    public static class DataBeanX {
        public static class DataBean {
            private String wsAmount;
            private String startDate;
            private String endDate;
            /**
             * Selection flag and the only settable field; it is false unless the JSON sets it or
             * setChoose is called.
             */
            private boolean choose;

            public String getWsAmount() {
                return wsAmount;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
