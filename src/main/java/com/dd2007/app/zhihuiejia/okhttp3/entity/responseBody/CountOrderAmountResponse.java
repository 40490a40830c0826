/*
 * Response whose data object holds order amounts (freight, discount, item total, exchange
 * integral, pay price) with the shop list, plus platform discount ids, a shop id, a preferential
 * type and a list of preferential options. Only the four pt string fields have setters, so a
 * caller can change them on the parsed object while amounts and lists stay read-only.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

import java.util.List;

public class CountOrderAmountResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These setters overwrite the discount ids, shop id and preferential type in place; the
         * amounts below are not recalculated when they change.
         */
        private String ptDiscountId;
        private String ptMarketDiscountId;
        private String ptShopId;
        private String ptPreferentialType;
        private List<PreferentialListBean> ptPreferentialList;
        private List<CosOrderShopBean> shopList;
        /**
         * Amounts are strings and are not tied to each other here, so any check such as item total
         * plus freight minus discount must be parsed and done by the caller.
         */
        private String recordFreight;
        private String recordDiscountPrice;
        private String recordItemTotal;
        private String exchangeIntegral;
        private String recordPayPrice;

        public String getPtDiscountId() {
            return ptDiscountId;
        }

        public void setPtDiscountId(String ptDiscountId) {
            this.ptDiscountId = ptDiscountId;
        }

        public String getPtMarketDiscountId() {
            return ptMarketDiscountId;
        }

        public void setPtMarketDiscountId(String ptMarketDiscountId) {
            this.ptMarketDiscountId = ptMarketDiscountId;
        }

        public String getPtShopId() {
            return ptShopId;
        }

        public void setPtShopId(String ptShopId) {
            this.ptShopId = ptShopId;
        }

        public String getPtPreferentialType() {
            return ptPreferentialType;
        }

        public void setPtPreferentialType(String ptPreferentialType) {
            this.ptPreferentialType = ptPreferentialType;
        }

        public List<PreferentialListBean> getPtPreferentialList() {
            return ptPreferentialList;
        }

        public List<CosOrderShopBean> getShopList() {
            return shopList;
        }

        public String getRecordFreight() {
            return recordFreight;
        }

        public String getRecordDiscountPrice() {
            return recordDiscountPrice;
        }

        public String getRecordItemTotal() {
            return recordItemTotal;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getRecordPayPrice() {
            return recordPayPrice;
        }
    }
}
