/*
 * Response whose data object holds a per-shop list of CosOrderInfoBean entries and the order's
 * freight, item total, exchange integral and pay price.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

import java.util.List;

public class CosOrderInfoResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CosOrderInfoBean> shopList;
        /**
         * Every money field is a string and nothing here relates them, so any sum such as item
         * total plus freight must be parsed and computed by the caller.
         */
        private String recordFreight;
        private String recordItemTotal;
        private String exchangeIntegral;
        private String recordPayPrice;

        public List<CosOrderInfoBean> getShopList() {
            return shopList;
        }

        public String getRecordFreight() {
            return recordFreight;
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
