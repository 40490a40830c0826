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

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getDays() {
            return days;
        }
    }
}
