package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class RechargeHistoryResponse extends BaseResult {
    private List<RechargeHistoryResponse.DataBean> data;

    public List<RechargeHistoryResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String totalmoney;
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
