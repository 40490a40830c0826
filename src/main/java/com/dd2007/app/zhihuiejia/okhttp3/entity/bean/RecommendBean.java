/*
 * Wraps a DataBean holding a type string and a userId. getData() is null when the payload has no
 * data field.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class RecommendBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String userId;

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }
    }
}
