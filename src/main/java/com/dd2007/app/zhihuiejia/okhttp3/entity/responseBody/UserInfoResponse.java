/*
 * Reply with the user's profile: idCard, id, account, name, an int sex code, birthdate and avatar
 * URL. It also carries the user's hobbies as UserHobbyBean entries, the same element type
 * UserHobbyListResponse returns.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;

import java.util.List;

public class UserInfoResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String idCard;
        private String id;
        /**
         * Null rather than empty when the reply omits it.
         */
        private List<UserHobbyBean> hobbyList;
        private String account;
        /**
         * An int code; a missing value reads as 0.
         */
        private int sex;
        private String name;
        /**
         * Kept as the raw string, with no date parsing here.
         */
        private String birthdate;
        private String headImgUrl;

        public String getIdCard() {
            return idCard;
        }

        public String getId() {
            return id;
        }

        public List<UserHobbyBean> getHobbyList() {
            return hobbyList;
        }

        public String getAccount() {
            return account;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
