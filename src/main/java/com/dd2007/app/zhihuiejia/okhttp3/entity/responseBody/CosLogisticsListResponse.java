/*
 * Response whose data is a list of logistics records, each holding goods items, waybill codes, two
 * separate timelines of tracking events, a delivery type and an express number. Every type here
 * implements Serializable with a fixed version id, so a record and its nested lists can be written
 * out whole.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class CosLogisticsListResponse extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Fixing the version id keeps earlier serialized instances readable after compatible field
         * changes; changing it makes those older forms fail to load.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Nested element types must also be Serializable, as they are here, or writing the record
         * throws NotSerializableException.
         */
        private List<DataBean.ItemBean> item;
        private String jdOrderId;
        private List<DataBean.WaybillCodeBean> waybillCode;
        /**
         * Track events come in two shapes, orderTrack with content and msgTime and list with
         * context and time; either may be null, so readers null-check each.
         */
        private List<DataBean.OrderTrackBean> orderTrack;
        private String deliveryTypeName;
        private String expressNo;
        private List<DataBean.ListBean> list;

        public List<DataBean.ItemBean> getItem() {
            return item;
        }

        public String getJdOrderId() {
            return jdOrderId;
        }

        public List<DataBean.WaybillCodeBean> getWaybillCode() {
            return waybillCode;
        }

        public List<DataBean.OrderTrackBean> getOrderTrack() {
            return orderTrack;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public List<DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Item price and count are strings, so any line total must be parsed and computed by the
         * caller.
         */
        public static class ItemBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String itemPrice;
            private String itemInfo;
            private String itemNum;
            private String itemType;
            private String itemPath;

            public String getItemPrice() {
                return itemPrice;
            }

            public String getItemInfo() {
                return itemInfo;
            }

            public String getItemNum() {
                return itemNum;
            }

            public String getItemType() {
                return itemType;
            }

            public String getItemPath() {
                return itemPath;
            }
        }

        public static class ListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }

        public static class OrderTrackBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String content;
            private String msgTime;

            public String getContent() {
                return content;
            }

            public String getMsgTime() {
                return msgTime;
            }
        }

        /**
         * Wraps one delivery order id; waybillCode is a list of these rather than a list of
         * strings.
         */
        public static class WaybillCodeBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String deliveryOrderId;

            public String getDeliveryOrderId() {
                return deliveryOrderId;
            }
        }
    }
}
