/*
 * Reply with one page of items plus a total page count. Each item carries ids, title, seller name,
 * prices, coupon data, images, sales volume and a promotion URL. Items are Serializable with a
 * fixed serialVersionUID. All prices and amounts are strings, so any arithmetic needs parsing
 * first.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class TbItemResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * An int beside data; a reply that omits it gives 0 pages.
     */
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String itemId;
        private String sellerId;
        private String itemTitle;
        /**
         * An int code that reads as 0 when absent; the coupon money, info and start and end times
         * are raw strings.
         */
        private int couponState;
        private String couponMoney;
        /**
         * Two prices are kept, this final price and the plain itemPrice, and both are strings.
         */
        private String itemFinalPrice;
        private String itemPrice;
        private String itemLargeImgUrl;
        /**
         * Small image URLs, separate from the single large image URL; null if not sent.
         */
        private List<String> itemSmallImgsUrl;
        private String couponStartTime;
        private String couponEndTime;
        private String itemVolume;
        private String sellerNick;
        private String itemPromoteUrl;
        private String couponInfo;

        public String getItemId() {
            return itemId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public int getCouponState() {
            return couponState;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getItemFinalPrice() {
            return itemFinalPrice;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemLargeImgUrl() {
            return itemLargeImgUrl;
        }

        public List<String> getItemSmallImgsUrl() {
            return itemSmallImgsUrl;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getItemVolume() {
            return itemVolume;
        }

        public String getSellerNick() {
            return sellerNick;
        }

        public String getItemPromoteUrl() {
            return itemPromoteUrl;
        }

        public String getCouponInfo() {
            return couponInfo;
        }
    }
}
