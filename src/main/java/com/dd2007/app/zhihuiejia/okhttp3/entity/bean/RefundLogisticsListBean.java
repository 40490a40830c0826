package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class RefundLogisticsListBean extends BaseResult {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> item;
        private List<RefundLogisticsListBean.DataBean.ListBean> list;
        private String deliveryTypeName;
        private String expressNo;

        public List<String> getItem() {
            return item;
        }

        public List<RefundLogisticsListBean.DataBean.ListBean> getList() {
            return list;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public static class ListBean {
            private boolean newest;

            public void setNewest(boolean newest) {
                this.newest = newest;
            }
        }
    }
}
