/*
 * Response whose data object describes one shop: name, logo, address, introduction, business days
 * and hours, service phone and a longitude, all strings with getters only.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class CosStoreInfoResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopAddress;
        private String shopIntroduce;
        /**
         * Business week and hours are kept as raw text; nothing here parses them, so any open-now
         * check must parse both first.
         */
        private String businessWeek;
        private String businessHours;
        private String serviceMobile;
        /**
         * Longitude stays a string and must be parsed before use as a coordinate.
         */
        private String longitude;
        private String shopName;
        private String shopLogo;

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
        }

        public String getBusinessWeek() {
            return businessWeek;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getServiceMobile() {
            return serviceMobile;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }
    }
}
