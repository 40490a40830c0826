package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

/**
 * Adds to BaseResult a data object with isAdd and isAudit, both strings rather than booleans, so
 * callers compare text values.
 */
public class FindWyRzParamsBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isAdd;
        private String isAudit;

        public String getIsAdd() {
            return isAdd;
        }

        public String getIsAudit() {
            return isAudit;
        }
    }
}
