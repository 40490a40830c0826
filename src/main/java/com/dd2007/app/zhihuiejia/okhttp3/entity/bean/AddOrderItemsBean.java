/*
 * Mutable parameter bean for adding order items, where callers fill the shop, buyer message, item,
 * quantity and discount or cart ids through setters. Many fields have setters but no getters, so
 * they are read only by reflection or not at all.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class AddOrderItemsBean {
    private String shopId;
    private String buyerMessage;
    private String joinAssembleId;
    /**
     * The quantity is a string, such as "2", not an int, so callers convert a number before
     * setting it.
     */
    private String itemNum;
    private String distributionType;
    private String itemId;
    private String discountId;
    private String marketDiscountId;
    private String activityType;
    private String cartId;
    private String preferentialType;

    /**
     * Leaves every field null, so callers set only what applies.
     */
    public AddOrderItemsBean() {
    }

    /**
     * Sets only the shop and buyer message, and every other field stays null until its setter
     * runs.
     */
    public AddOrderItemsBean(String shopId, String buyerMessage) {
        this.shopId = shopId;
        this.buyerMessage = buyerMessage;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setJoinAssembleId(String joinAssembleId) {
        this.joinAssembleId = joinAssembleId;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setMarketDiscountId(String marketDiscountId) {
        this.marketDiscountId = marketDiscountId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }
}
