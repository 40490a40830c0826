package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

/**
 * Adds one data object to BaseResult that carries two phone-number strings, pMobile and hMobile.
 */
public class CallPropertyResultBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pMobile;
        private String hMobile;

        /**
         * The accessor names keep the field's lowercase second letter, as in getpMobile.
         */
        public String getpMobile() {
            return pMobile;
        }

        public String gethMobile() {
            return hMobile;
        }
    }
}
