package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ChargeMoneyHistoryResponse extends BaseResult {
    private ChargeMoneyHistoryResponse.ParmsBean parms;
    private List<ChargeMoneyHistoryResponse.DataBean> data;

    public ChargeMoneyHistoryResponse.ParmsBean getParms() {
        return parms;
    }

    public List<ChargeMoneyHistoryResponse.DataBean> getData() {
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
        private String pageCountX;
        private String pageIndex;

        public String getPageCountX() {
            return pageCountX;
        }

        public String getPageIndex() {
            return pageIndex;
        }
    }
}
