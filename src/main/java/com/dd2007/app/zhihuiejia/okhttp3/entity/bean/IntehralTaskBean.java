package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

/**
 * Lists DataBean entries, each with a ruleType and a taskState int code, a rule name, an explain
 * text and an icon URL.
 */
public class IntehralTaskBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ruleType;
        /**
         * taskState and ruleType are bare int codes with no constants here. Both read 0 when the
         * payload omits them, so a real 0 cannot be told apart from absence.
         */
        private int taskState;
        private String ruleName;
        private String explain;
        private String ruleIconUrl;

        public int getRuleType() {
            return ruleType;
        }

        public int getTaskState() {
            return taskState;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getExplain() {
            return explain;
        }

        public String getRuleIconUrl() {
            return ruleIconUrl;
        }
    }
}
