package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class ProjectBean {
    public static class DataBean {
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
