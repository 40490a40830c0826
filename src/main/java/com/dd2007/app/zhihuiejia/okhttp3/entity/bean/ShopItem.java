package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class ShopItem {
    private String itemId;
    private String activityType;

    public String getItemId() {
        return itemId;
    }

    public String getActivityType() {
        return activityType;
    }
}
