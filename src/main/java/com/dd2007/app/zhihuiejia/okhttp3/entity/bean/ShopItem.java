/*
 * One goods entry in a shop listing: id, name, price, image path and activity type, all strings
 * read only through getters. Note that activityType here is a String while ShopDetailsBean holds
 * an int, so comparing the two needs a conversion.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class ShopItem {
    private String itemId;
    private String activityType;
    private String price;
    private String itemName;
    private String imagePath;

    public String getItemId() {
        return itemId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getPrice() {
        return price;
    }

    public String getItemName() {
        return itemName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
