/*
 * Parsed detail of one open record: a snapshot photo reference, an int openType, the device name,
 * the person's name and the record time.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class SuperOpenRecordInfoResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String snapPhoto;
        /**
         * Here openType is an int, while the list form in SuperOpenRecordResponse keeps it as a
         * string, so the JSON has to match each type.
         */
        private int openType;
        private String deviceName;
        private String name;
        private String recordTime;

        public String getSnapPhoto() {
            return snapPhoto;
        }

        public int getOpenType() {
            return openType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getName() {
            return name;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }
}
