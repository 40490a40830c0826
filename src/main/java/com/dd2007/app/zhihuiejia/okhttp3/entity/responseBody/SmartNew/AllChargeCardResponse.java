/*
 * Parsed list of charge cards, each entry carrying only its card number.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class AllChargeCardResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a card entry can go through Java serialization.
     */
    public static class DataBean implements java.io.Serializable {
        private String cardNo;

        public String getCardNo() {
            return cardNo;
        }
    }
}
