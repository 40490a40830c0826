/*
 * Response model for refund goods: data holds a list of item records that are read through
 * getters, plus one client-side selection flag per item that a list can toggle.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class RefundQueryGoodsBean extends BaseResult {
    /**
     * Null when the response carries no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemInfo;
        /**
         * itemNum is an int and becomes 0 when absent, while the prices, subtotal and discount are
         * strings that need parsing before any arithmetic.
         */
        private int itemNum;
        private String itemPath;
        private String itemPrice;
        private String itemId;
        private String itemSubtotal;
        private String itemType;
        private String itemDiscount;
        /**
         * Selection state kept on the item itself, so a list can remember which rows are ticked.
         * It is false until set and is the only field with a setter.
         */
        private boolean cb_Select;

        public String getItemInfo() {
            return itemInfo;
        }

        public int getItemNum() {
            return itemNum;
        }

        public String getItemPath() {
            return itemPath;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemSubtotal() {
            return itemSubtotal;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemDiscount() {
            return itemDiscount;
        }

        public boolean isCb_Select() {
            return cb_Select;
        }

        public void setCb_Select(boolean cb_Select) {
            this.cb_Select = cb_Select;
        }
    }
}
