package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CarCloudCardResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vehicleNo;
        private String days;
        /** The card (or application) and its car park, months applied for and the fee of a month. */
        private String id;
        private String areaId;
        private String areaName;
        private int months;
        private double monthFee;
        /** 审核中 / 审核未通过 / 待缴费 while the card is not active; null once it is. */
        private String stateName;

        public String getId() {
            return id;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getMonths() {
            return months;
        }

        public double getMonthFee() {
            return monthFee;
        }

        public String getStateName() {
            return stateName;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getDays() {
            return days;
        }
    }
}
