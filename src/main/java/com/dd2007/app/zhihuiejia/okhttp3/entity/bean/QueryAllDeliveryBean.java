/*
 * Lists DataBean entries, each an id and a deliveryTypeName. data is a plain list with no page
 * count and is null when absent.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class QueryAllDeliveryBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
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
