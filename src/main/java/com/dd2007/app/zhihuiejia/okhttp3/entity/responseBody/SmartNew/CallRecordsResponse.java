package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CallRecordsResponse extends BaseResult {
    private CallRecordsResponse.ParmsBean parms;
    private List<CallRecordsResponse.DataBean> data;

    public CallRecordsResponse.ParmsBean getParms() {
        return parms;
    }

    public List<CallRecordsResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String intercomName;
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
        private String pageCount;
        private String pageIndex;

        public String getPageCount() {
            return pageCount;
        }

        public String getPageIndex() {
            return pageIndex;
        }
    }
}
