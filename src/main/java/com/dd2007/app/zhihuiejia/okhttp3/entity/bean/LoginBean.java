/*
 * Holds the user record returned by the login call: real and user names, avatar URL, mobile number
 * and mobileToken, uid and userId, sex, identity, payPassword, a list of home entries and a state
 * code. Nothing can be changed after parsing because there are no setters.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userRealName;
        private String headImgUrl;
        private String payPassword;
        private String mobile;
        /**
         * sex is an int code and reads 0 when absent.
         */
        private int sex;
        private String uid;
        private String userId;
        private String userName;
        private String identity;
        private String mobileToken;
        /**
         * homeInfo reuses UserHomeBean.DataBean entries and is null, not empty, when the payload
         * has no homeInfo key.
         */
        private List<UserHomeBean.DataBean> homeInfo;
        @SerializedName("state")
        private int stateX;

        public String getUserRealName() {
            return userRealName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getMobileToken() {
            return mobileToken;
        }

        public List<UserHomeBean.DataBean> getHomeInfo() {
            return homeInfo;
        }

        public int getStateX() {
            return stateX;
        }
    }
}
