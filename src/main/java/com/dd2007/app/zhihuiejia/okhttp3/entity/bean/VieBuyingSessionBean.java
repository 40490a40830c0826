/*
 * Response listing sessions, each with an int state and limitTime, startTime and endTime strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class VieBuyingSessionBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * state is 0 when omitted. The times stay unparsed strings, so ordering them needs parsing
         * by the caller.
         */
        private int state;
        private String limitTime;
        private String startTime;
        private String endTime;

        public int getState() {
            return state;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
