/*
 * Holds one page of DataBean records with both pageNum and pageCount beside the list. Each record
 * pairs a ruleType code with an integral value, a rule name and a creation time.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class IntegralDetailListBean extends BaseResult {
    private int pageNum;
    private List<DataBean> data;
    private int pageCount;

    public int getPageNum() {
        return pageNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        /**
         * ruleType is an int code and reads 0 when absent; integral and createTime stay as
         * unparsed strings.
         */
        private int ruleType;
        private String integral;
        private String ruleName;
        private String createTime;

        public int getRuleType() {
            return ruleType;
        }

        public String getIntegral() {
            return integral;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
