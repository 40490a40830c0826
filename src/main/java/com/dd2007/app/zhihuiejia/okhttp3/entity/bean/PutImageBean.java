/*
 * Wraps a stored file's filepath and its id in DataBean. Both are null when the payload omits
 * them.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class PutImageBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String filepath;
        private String id;

        public String getFilepath() {
            return filepath;
        }

        public String getId() {
            return id;
        }
    }
}
