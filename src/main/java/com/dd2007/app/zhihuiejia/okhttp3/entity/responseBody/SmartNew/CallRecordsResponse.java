/*
 * Parsed page of call records. data lists entries with an intercom name, an int call state and a
 * creation time, and parms carries pageCount and pageIndex for paging.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CallRecordsResponse extends BaseResult {
    private ParmsBean parms;
    private List<DataBean> data;

    public ParmsBean getParms() {
        return parms;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String intercomName;
        /**
         * An int code whose meanings are not given here; Gson leaves it 0 when the key is missing.
         */
        private int callState;
        private String createTime;

        public String getIntercomName() {
            return intercomName;
        }

        public int getCallState() {
            return callState;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class ParmsBean {
        private int pageCount;
        private int pageIndex;

        public int getPageCount() {
            return pageCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }
}
