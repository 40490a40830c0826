/*
 * Reply listing the user's saved addresses. Each entry is Serializable with a fixed
 * serialVersionUID and exposes getters only, so its values come solely from reflective
 * deserialization.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class UserAddressResponse extends BaseResult {
    /**
     * Stays null unless the reply fills it, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * An int flag; when absent from the reply it stays 0, which looks the same as an explicit
         * 0.
         */
        private int defaultAddress;
        private String id;
        private String name;
        private String mobile;
        private String detialAddress;
        private String areaId;
        private String areaName;
        /**
         * Another int code, which also reads as 0 when not sent; its values are not defined here.
         */
        private int addressTag;
        private String custom;

        public int getDefaultAddress() {
            return defaultAddress;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetialAddress() {
            return detialAddress;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getAddressTag() {
            return addressTag;
        }

        public String getCustom() {
            return custom;
        }
    }
}
