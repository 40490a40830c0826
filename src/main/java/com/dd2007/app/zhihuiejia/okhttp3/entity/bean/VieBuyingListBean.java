/*
 * Paged response of item entries with prices, an image, follow and buy values, and two int flags.
 * pageCount sits beside the list.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class VieBuyingListBean extends BaseResult {
    private List<DataBean> data;
    /**
     * 0 when the response omits it.
     */
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String oriPrice;
        private String price;
        private String imagePath;
        /**
         * followNum and buyNum are strings despite their names, so parse them before any
         * arithmetic.
         */
        private String followNum;
        private String itemName;
        /**
         * isRemind and isStart are ints, not booleans, and are 0 when absent, so tests must
         * compare them against numbers.
         */
        private int isRemind;
        private String itemId;
        private int isStart;
        private String buyNum;

        public String getOriPrice() {
            return oriPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getFollowNum() {
            return followNum;
        }

        public String getItemName() {
            return itemName;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public String getItemId() {
            return itemId;
        }

        public int getIsStart() {
            return isStart;
        }

        public String getBuyNum() {
            return buyNum;
        }
    }
}
