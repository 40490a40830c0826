/*
 * Response whose data object holds payment order values: an order id and table date, an mweb_url,
 * app id, partner id, prepay id, package, nonce, timestamp, sign, a free-form appPayRequest and a
 * PAYURL, none of them with a setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

public class AppUnifiedorderResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String tableDate;
        private String mweb_url;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps
         * the JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Declared as Object, so its shape is not fixed here and callers must inspect or convert
         * it before use.
         */
        private Object appPayRequest;
        /**
         * Under Gson's default naming the uppercase name is matched exactly against the JSON key.
         */
        private String PAYURL;

        public String getOrderId() {
            return orderId;
        }

        public String getTableDate() {
            return tableDate;
        }

        public String getMweb_url() {
            return mweb_url;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public Object getAppPayRequest() {
            return appPayRequest;
        }

        public String getPAYURL() {
            return PAYURL;
        }
    }
}
