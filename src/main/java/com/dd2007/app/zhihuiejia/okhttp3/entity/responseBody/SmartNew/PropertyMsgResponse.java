/*
 * Parsed list of property entries. Each entry has a mobile number, wycompanyId, house and property
 * ids, a house name, an open password and a turn mobile.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class PropertyMsgResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        /**
         * Spelled wycompanyId with a lower-case c, unlike wyCompanyId elsewhere; Gson uses the
         * field name as the JSON key, so it has to match the server's spelling.
         */
        private String wycompanyId;
        private String houseId;
        private String propertyId;
        /**
         * openPassword and turnMobile are the only fields with setters, so these two may hold
         * values changed after parsing.
         */
        private String openPassword;
        private String turnMobile;
        private String houseName;

        public String getMobile() {
            return mobile;
        }

        public String getWycompanyId() {
            return wycompanyId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public String getOpenPassword() {
            return openPassword;
        }

        public void setOpenPassword(String openPassword) {
            this.openPassword = openPassword;
        }

        public String getTurnMobile() {
            return turnMobile;
        }

        public void setTurnMobile(String turnMobile) {
            this.turnMobile = turnMobile;
        }

        public String getHouseName() {
            return houseName;
        }
    }
}
