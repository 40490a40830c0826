/*
 * Paged response whose data is a list of order records, with pageNum and pageCount beside the
 * list. Each record holds its shop list, id, state codes, contact details, money strings and pay
 * method, and is Serializable so it can be written out whole.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

import java.io.Serializable;
import java.util.List;

public class CosOrderListResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * Both paging ints read 0 when not filled, and nothing here checks that pageNum stays within
     * pageCount.
     */
    private int pageNum;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean implements Serializable {
        /**
         * Fixed version id: changing it makes earlier serialized records fail to load.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Serializing a record also serializes shopList, so its element type must be Serializable
         * or writing throws NotSerializableException.
         */
        private List<CosOrderInfoBean> shopList;
        private String recordId;
        /**
         * orderState, payMethod, applyRefundState and operationState are int codes that read 0
         * when not filled, so 0 cannot be told apart from a missing value.
         */
        private int orderState;
        private String address;
        private String userName;
        /**
         * Two phone fields, yhMobile and mobile, are kept separately; neither is derived from the
         * other.
         */
        private String yhMobile;
        /**
         * Money values are strings and must be parsed by the caller before any arithmetic.
         */
        private String recordDiscountPrice;
        private String recordFreight;
        private String exchangeIntegral;
        private String recordItemTotal;
        private String recordPayPrice;
        private String createTime;
        private int payMethod;
        private int applyRefundState;
        private String mobile;
        private int operationState;
        private String mainId;
        private String assembleId;

        public List<CosOrderInfoBean> getShopList() {
            return shopList;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getYhMobile() {
            return yhMobile;
        }

        public String getRecordDiscountPrice() {
            return recordDiscountPrice;
        }

        public String getRecordFreight() {
            return recordFreight;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getRecordItemTotal() {
            return recordItemTotal;
        }

        public String getRecordPayPrice() {
            return recordPayPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public int getApplyRefundState() {
            return applyRefundState;
        }

        public String getMobile() {
            return mobile;
        }

        public int getOperationState() {
            return operationState;
        }

        public String getMainId() {
            return mainId;
        }

        public String getAssembleId() {
            return assembleId;
        }
    }
}
