/*
 * Adds one data object to BaseResult with a state flag, mainIds and orderNos strings, a money
 * string and an orderList whose rows give each order's money, number and shop name.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CosOrderCouponOrderListBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads false both when the value is false and when the field is absent, because false is
         * the boolean default.
         */
        private boolean state;
        private String mainIds;
        private String money;
        /**
         * Null unless filled, so iterate it only after a null check.
         */
        private List<DataBean.OrderListBean> orderList;
        private String orderNos;

        public boolean isState() {
            return state;
        }

        public String getMainIds() {
            return mainIds;
        }

        public String getMoney() {
            return money;
        }

        public List<DataBean.OrderListBean> getOrderList() {
            return orderList;
        }

        public String getOrderNos() {
            return orderNos;
        }

        public static class OrderListBean {
            private String money;
            private String orderNo;
            private String shopName;

            public String getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getShopName() {
                return shopName;
            }
        }
    }
}
