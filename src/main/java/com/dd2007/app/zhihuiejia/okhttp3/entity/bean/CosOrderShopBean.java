package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, mutable per-shop group of CosOrderShopItemsBean rows. It holds the shop's id and
 * name, its own checked and editedChecked flags, a preferential list, the chosen discount ids, a
 * buyer message and exchangeIntegral.
 */
public class CosOrderShopBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CosOrderShopItemsBean> items;
    private String shopId;
    private String shopName;
    private boolean editedChecked;
    /**
     * editedChecked, checked and exchangeIntegral have setters but no getters, so readers see them
     * only through reflection, such as serialization.
     */
    private boolean checked;
    /**
     * Has no setter, so it stays null unless filled reflectively, and callers must check it before
     * iterating.
     */
    private List<PreferentialListBean> preferentialList;
    /**
     * discountId and marketDiscountId are separate slots, so setting one leaves the other
     * unchanged.
     */
    private String discountId;
    private String marketDiscountId;
    private String buyerMessage;
    private String exchangeIntegral;

    public List<CosOrderShopItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through this
     * bean.
     */
    public void setItems(List<CosOrderShopItemsBean> items) {
        this.items = items;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setEditedChecked(boolean editedChecked) {
        this.editedChecked = editedChecked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<PreferentialListBean> getPreferentialList() {
        return preferentialList;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getMarketDiscountId() {
        return marketDiscountId;
    }

    public void setMarketDiscountId(String marketDiscountId) {
        this.marketDiscountId = marketDiscountId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public void setExchangeIntegral(String exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }
}
