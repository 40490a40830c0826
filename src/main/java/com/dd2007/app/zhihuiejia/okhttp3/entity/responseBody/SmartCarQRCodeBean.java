/*
 * Parsed reply for a car QR code: a data object with out_channel_id, areaId and type strings, of
 * which only type has a setter.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class SmartCarQRCodeBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String out_channel_id;
        private String type;
        private String areaId;

        public String getOut_channel_id() {
            return out_channel_id;
        }

        public String getType() {
            return type;
        }

        /**
         * This is the only setter here, so type can be replaced after parsing while the other two
         * fields keep the values read from JSON.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
