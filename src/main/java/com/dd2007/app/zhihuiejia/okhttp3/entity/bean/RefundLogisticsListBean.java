/*
 * Lists refund shipments. Each DataBean carries a delivery type name, an express number, ItemBean
 * shipped items and ListBean entries of context text with a time.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class RefundLogisticsListBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * item and list are independent lists, each null rather than empty when its key is
         * missing.
         */
        private List<DataBean.ItemBean> item;
        private List<DataBean.ListBean> list;
        private String deliveryTypeName;
        private String expressNo;

        public List<DataBean.ItemBean> getItem() {
            return item;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public static class ListBean {
            /**
             * newest is the only writable field, so a caller can flag an entry after parsing. It
             * reads false unless the payload or setNewest sets it.
             */
            private boolean newest;
            private String context;
            /**
             * time stays an unparsed string, so ordering entries by it relies on the format as
             * received.
             */
            private String time;

            public boolean isNewest() {
                return newest;
            }

            public void setNewest(boolean newest) {
                this.newest = newest;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * ItemBean keeps itemNum and itemPrice as strings, so any total needs both parsed first.
         */
        public static class ItemBean {
            private String itemNum;
            private String itemPrice;
            private String itemInfo;
            private String itemType;
            private String itemPath;

            public String getItemNum() {
                return itemNum;
            }

            public String getItemPrice() {
                return itemPrice;
            }

            public String getItemInfo() {
                return itemInfo;
            }

            public String getItemType() {
                return itemType;
            }

            public String getItemPath() {
                return itemPath;
            }
        }
    }
}
