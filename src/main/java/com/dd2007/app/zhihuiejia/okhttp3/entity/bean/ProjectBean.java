/*
 * Holds only the nested DataBean, a Serializable pair of houseId and houseName. The outer
 * ProjectBean has no fields of its own.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;

public class ProjectBean {
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String houseId;
        private String houseName;

        public String getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }
    }
}
