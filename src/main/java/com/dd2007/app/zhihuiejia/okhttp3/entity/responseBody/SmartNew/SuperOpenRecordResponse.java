/*
 * Parsed page of open records, each with device name, open type and open time as strings, plus a
 * top-level page count.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class SuperOpenRecordResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * pageCount sits beside data at the top level, and Gson leaves it 0 when it is absent.
     */
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String deviceName;
        private String openType;
        private String openTime;

        public String getDeviceName() {
            return deviceName;
        }

        public String getOpenType() {
            return openType;
        }

        public String getOpenTime() {
            return openTime;
        }
    }
}
