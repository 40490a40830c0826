/*
 * Response whose data object carries an IM account, a login state and an imsign value, each
 * readable only.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class ImAccountResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imAccount;
        /**
         * Login state is a string rather than a boolean, so callers compare its text.
         */
        private String loginState;
        private String imsign;

        public String getImAccount() {
            return imAccount;
        }

        public String getLoginState() {
            return loginState;
        }

        public String getImsign() {
            return imsign;
        }
    }
}
