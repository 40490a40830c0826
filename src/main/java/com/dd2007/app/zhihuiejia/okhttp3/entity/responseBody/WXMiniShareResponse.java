/*
 * Reply carrying one dictionary entry: an int code plus a value string and a label string.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class WXMiniShareResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The parent's data stays null when the reply carries no data object, so getData() needs a
     * null check.
     */
    public static class DataBean {
        private int dictCode;
        private String dictValue;
        private String dictLabel;

        public int getDictCode() {
            return dictCode;
        }

        public String getDictValue() {
            return dictValue;
        }

        public String getDictLabel() {
            return dictLabel;
        }
    }
}
