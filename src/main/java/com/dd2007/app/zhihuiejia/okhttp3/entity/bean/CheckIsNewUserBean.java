package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

/**
 * Adds a data object holding isnewlogin and state to BaseResult.
 */
public class CheckIsNewUserBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitives default to 0 and false when absent, so a missing value reads like a real one.
         */
        private int isnewlogin;
        private boolean state;

        public int getIsnewlogin() {
            return isnewlogin;
        }

        public boolean isState() {
            return state;
        }
    }
}
