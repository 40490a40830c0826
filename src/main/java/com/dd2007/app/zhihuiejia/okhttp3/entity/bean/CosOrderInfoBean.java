/*
 * Serializable order record in two levels: the order level carries shop, delivery, discount, state
 * and group fields, and ItemsBean rows carry each item's count, price, type and state. Both levels
 * keep separate checked and editedChecked booleans for the normal and edit modes whose changes
 * CheckCallback reports, so changing one never alters the other. UserHead wraps one avatar URL for
 * each entry of userHead.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.io.Serializable;
import java.util.List;

public class CosOrderInfoBean implements Serializable {
    /**
     * Fixed at 1, so adding or removing fields keeps old serialized copies readable, and any
     * absent fields come back as defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null unless filled, and with no setter the list is only populated reflectively or changed
     * through the returned reference.
     */
    private List<ItemsBean> items;
    /**
     * selectDistributionType has a setter while distributionType does not, so a chosen type can be
     * stored without overwriting distributionType.
     */
    private String selectDistributionType;
    private String discountId;
    private String marketDiscountId;
    private String activityType;
    private String source;
    private String distributionType;
    private String orderNo;
    private String remark;
    /**
     * Int flags such as whetherToOrder, orderType, orderState and evaluateState read 0 when
     * absent, which cannot be told apart from a real 0.
     */
    private int whetherToOrder;
    private String consumerCode;
    private int orderType;
    private List<UserHead> userHead;
    private String groupNumber;
    private String endTime;
    private String shopId;
    private int orderState;
    private int evaluateState;
    private String shopName;
    /**
     * The order-level selection flags start false and are not tied to the items' flags here, so
     * the caller must do any roll-up from items to the order.
     */
    private boolean checked;
    private boolean editedChecked;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getSelectDistributionType() {
        return selectDistributionType;
    }

    public void setSelectDistributionType(String selectDistributionType) {
        this.selectDistributionType = selectDistributionType;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getMarketDiscountId() {
        return marketDiscountId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDistributionType() {
        return distributionType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public int getWhetherToOrder() {
        return whetherToOrder;
    }

    public String getConsumerCode() {
        return consumerCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<UserHead> getUserHead() {
        return userHead;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getShopId() {
        return shopId;
    }

    public int getOrderState() {
        return orderState;
    }

    /**
     * Sets only the order-level state, while ItemsBean rows keep their own orderState, so callers
     * must update those separately when needed.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getEvaluateState() {
        return evaluateState;
    }

    public String getShopName() {
        return shopName;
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

    /**
     * One order line, with serialVersionUID fixed at 1 like the outer class. It must be
     * Serializable because the outer items list holds these objects.
     */
    public static class ItemsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String msg;
        /**
         * The count is an int while prices are strings, so a total such as 3 × "9.90" requires
         * parsing the price string before multiplying.
         */
        private int itemNum;
        private String itemId;
        private String itemPrice;
        private String exchangeIntegral;
        private String id;
        private String itemInfo;
        private String itemPath;
        private String orderNo;
        private int refundState;
        private int orderState;
        private String itemType;
        private String activityType;
        /**
         * invalidState defaults to 0 when absent, and no meaning for other values is defined in
         * this class.
         */
        private int invalidState;
        private boolean checked;
        private boolean editedChecked;
        /**
         * itemDiscount, itemSubtotal and whetherToOrder are write-only, so they are set here and
         * read only reflectively, for example by a JSON serializer.
         */
        private String itemDiscount;
        private String itemSubtotal;
        private int whetherToOrder;

        public String getMsg() {
            return msg;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getId() {
            return id;
        }

        public String getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(String itemInfo) {
            this.itemInfo = itemInfo;
        }

        public String getItemPath() {
            return itemPath;
        }

        public void setItemPath(String itemPath) {
            this.itemPath = itemPath;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRefundState() {
            return refundState;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getInvalidState() {
            return invalidState;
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

        public void setItemDiscount(String itemDiscount) {
            this.itemDiscount = itemDiscount;
        }

        public void setItemSubtotal(String itemSubtotal) {
            this.itemSubtotal = itemSubtotal;
        }

        public void setWhetherToOrder(int whetherToOrder) {
            this.whetherToOrder = whetherToOrder;
        }
    }

    /**
     * Serializable for the same reason as ItemsBean, because the userHead list is part of the
     * outer object's serialized state.
     */
    public static class UserHead implements Serializable {
        private static final long serialVersionUID = 1L;

        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
