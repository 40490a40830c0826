/*
 * Parsed list of payment accounts, each with an id, an int userPayType and two string fields,
 * payType and payCanalType.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class OtherPlatAccountResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * userPayType is numeric while payType is a string; they are separate JSON keys with
         * different types.
         */
        private int userPayType;
        private String payType;
        private String id;
        private String payCanalType;

        public int getUserPayType() {
            return userPayType;
        }

        public String getPayType() {
            return payType;
        }

        public String getId() {
            return id;
        }

        public String getPayCanalType() {
            return payCanalType;
        }
    }
}
