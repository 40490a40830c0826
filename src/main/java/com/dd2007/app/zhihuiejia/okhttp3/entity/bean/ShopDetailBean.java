/*
 * Carries one item id, which is written through its only method.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class ShopDetailBean {
    private String itemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
