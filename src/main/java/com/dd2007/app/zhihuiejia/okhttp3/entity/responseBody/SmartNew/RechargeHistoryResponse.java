/*
 * Parsed list of charging sessions, each with a total amount, a time, a device name and an end
 * time, all as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistoryResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String totalmoney;
        /**
         * Filled from the JSON key time and read through getTimeX; the annotation decides the key,
         * not the field name.
         */
        @SerializedName("time")
        private String timeX;
        private String deviceName;
        private String endTime;

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getTimeX() {
            return timeX;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
