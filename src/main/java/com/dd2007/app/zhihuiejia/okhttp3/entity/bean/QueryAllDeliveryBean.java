package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.util.List;

public class QueryAllDeliveryBean {
    private boolean state;
    private String msg;
    private List<String> data;

    public boolean isState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
        private String deliveryTypeName;
        private String id;

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public String getId() {
            return id;
        }
    }
}
