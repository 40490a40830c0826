package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class CosOrderCouponOrderListBean extends BaseResult {
    private CosOrderCouponOrderListBean.DataBean data;

    public CosOrderCouponOrderListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean state;
        private String mainIds;
        private String money;
        private List<CosOrderCouponOrderListBean.DataBean.OrderListBean> orderList;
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

        public List<CosOrderCouponOrderListBean.DataBean.OrderListBean> getOrderList() {
            return orderList;
        }

        public String getOrderNos() {
            return orderNos;
        }

        public static class OrderListBean {
        }
    }
}
