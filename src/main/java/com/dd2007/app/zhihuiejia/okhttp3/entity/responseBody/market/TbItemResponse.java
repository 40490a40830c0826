package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class TbItemResponse extends BaseResult {
    private List<TbItemResponse.DataBean> data;
    private int pageCount;

    public List<TbItemResponse.DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String itemId;
        private String sellerId;
        private String itemTitle;
        private int couponState;
        private String couponMoney;
        private String itemFinalPrice;
        private String itemPrice;
        private String itemLargeImgUrl;
        private String itemSmallImgsUrl;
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

        public String getItemSmallImgsUrl() {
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
