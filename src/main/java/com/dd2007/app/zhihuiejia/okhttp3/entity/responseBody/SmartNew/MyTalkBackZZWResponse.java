/*
 * Parsed list of intercom entries beside a top-level houseName. Each entry names its house,
 * intercom type and power, and a device, and carries the ids id, wyCompanyId, deviceId and
 * ymDeviceId. The list and houseName both have setters, so either can be replaced after parsing.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class MyTalkBackZZWResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * This top-level houseName is separate from each entry's houseName, and setHouseName changes
     * only this one.
     */
    private String houseName;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public static class DataBean {
        private String houseId;
        private String houseName;
        private String intercomType;
        /**
         * Type and power stay as strings; their allowed values are not defined here.
         */
        private String intercomPower;
        private String id;
        private String wyCompanyId;
        private String deviceId;
        private String ymDeviceId;
        private String deviceName;

        public String getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getIntercomType() {
            return intercomType;
        }

        public String getIntercomPower() {
            return intercomPower;
        }

        public String getId() {
            return id;
        }

        public String getWyCompanyId() {
            return wyCompanyId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getYmDeviceId() {
            return ymDeviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
