/*
 * Parsed page of charge-card top-ups. Each entry has an amount, an operation time and a card
 * number, and parms gives the paging values.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeMoneyHistoryResponse extends BaseResult {
    private ParmsBean parms;
    private List<DataBean> data;

    public ParmsBean getParms() {
        return parms;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String inmoney;
        private String optTime;
        private String cardno;

        public String getInmoney() {
            return inmoney;
        }

        public String getOptTime() {
            return optTime;
        }

        public String getCardno() {
            return cardno;
        }
    }

    public static class ParmsBean {
        /**
         * The JSON key pageCount fills pageCountX, which is why the getter is getPageCountX;
         * changing the annotation value would leave it at 0.
         */
        @SerializedName("pageCount")
        private int pageCountX;
        private int pageIndex;

        public int getPageCountX() {
            return pageCountX;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }
}
