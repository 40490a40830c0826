/*
 * Serializable, mutable line held in CosOrderShopBean's items list. It carries item and activity
 * types, selection flags for the normal and edit modes, a count and price, ids, delivery and a
 * date range, a path, source, info and exchangeIntegral.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CosOrderShopItemsBean implements Serializable {
    /**
     * A fixed UID keeps older serialized copies readable after fields change, and any new fields
     * come back as defaults.
     */
    private static final long serialVersionUID = 1L;

    private String itemType;
    private String activityType;
    private boolean checked;
    private boolean editedChecked;
    /**
     * invalidState has no setter, so it keeps the value filled reflectively, or 0 when absent.
     */
    private int invalidState;
    /**
     * itemNum is an int while itemPrice is a string, so a line total such as 2 × "5.00" needs the
     * price parsed first.
     */
    private int itemNum;
    private String itemPrice;
    private String id;
    /**
     * Gson maps the JSON key "msg" onto msgX, so renaming the Java field keeps the wire name,
     * while editing the annotation changes it.
     */
    @SerializedName("msg")
    private String msgX;
    private String itemId;
    private String delivery;
    /**
     * startDate and endDate are read-only strings that this class never sets.
     */
    private String startDate;
    private String endDate;
    private String itemPath;
    private String source;
    private String itemInfo;
    /**
     * exchangeIntegral has only a getter, so it is filled reflectively or stays null.
     */
    private String exchangeIntegral;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditedChecked() {
        return editedChecked;
    }

    public void setEditedChecked(boolean editedChecked) {
        this.editedChecked = editedChecked;
    }

    public int getInvalidState() {
        return invalidState;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgX() {
        return msgX;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getItemPath() {
        return itemPath;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }
}
