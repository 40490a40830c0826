/*
 * Reply whose data object holds a single string, tkl; getData() is null when the reply has no data
 * object.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class TbkTklResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tkl;

        public String getTkl() {
            return tkl;
        }
    }
}
