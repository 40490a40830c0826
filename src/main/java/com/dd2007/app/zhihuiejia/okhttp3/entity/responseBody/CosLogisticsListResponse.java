package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CosLogisticsListResponse extends BaseResult {
    public static class DataBean {
        private List<CosLogisticsListResponse.DataBean.ItemBean> item;
        private String jdOrderId;
        private List<String> waybillCode;
        private List<CosLogisticsListResponse.DataBean.OrderTrackBean> orderTrack;
        private String deliveryTypeName;
        private String expressNo;
        private List<CosLogisticsListResponse.DataBean.ListBean> list;

        public List<CosLogisticsListResponse.DataBean.ItemBean> getItem() {
            return item;
        }

        public String getJdOrderId() {
            return jdOrderId;
        }

        public List<String> getWaybillCode() {
            return waybillCode;
        }

        public List<CosLogisticsListResponse.DataBean.OrderTrackBean> getOrderTrack() {
            return orderTrack;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public List<CosLogisticsListResponse.DataBean.ListBean> getList() {
            return list;
        }

        public static class ItemBean {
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

        public static class ListBean {
        }

        public static class OrderTrackBean {
        }
    }
}
