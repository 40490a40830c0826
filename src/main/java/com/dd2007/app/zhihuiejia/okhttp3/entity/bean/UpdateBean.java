/*
 * Response model for an update check: data carries an update time, a value string, a state int and
 * a url.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

public class UpdateBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateTime;
        private String value;
        /**
         * Gson reads the JSON key "state" into stateX, so the annotation value must match the
         * response key even if the field is renamed. It is 0 when the key is absent.
         */
        @SerializedName("state")
        private int stateX;
        private String url;

        public String getUpdateTime() {
            return updateTime;
        }

        public String getValue() {
            return value;
        }

        public int getStateX() {
            return stateX;
        }

        public String getUrl() {
            return url;
        }
    }
}
