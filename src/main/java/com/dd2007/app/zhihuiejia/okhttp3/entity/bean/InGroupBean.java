package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

/**
 * Adds to BaseResult a list of group entries, each with an originator's avatar and name,
 * badSeveralPeople, an end time and an id.
 */
public class InGroupBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headImgUrl;
        private String originatorName;
        /**
         * An int that reads 0 when absent, the same as a real 0.
         */
        private int badSeveralPeople;
        /**
         * endTime is a string, and no time parsing happens in this class.
         */
        private String endTime;
        private String id;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getOriginatorName() {
            return originatorName;
        }

        public int getBadSeveralPeople() {
            return badSeveralPeople;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }
    }
}
