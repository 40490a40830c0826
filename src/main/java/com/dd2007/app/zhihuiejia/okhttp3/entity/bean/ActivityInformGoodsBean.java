package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

/**
 * Holds a list of goods rows on top of BaseResult, each naming a SKU id, an SPU name, an image
 * path and two prices.
 */
public class ActivityInformGoodsBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemSkuId;
        /**
         * Prices are strings, so any arithmetic needs parsing first, and an unparsable value fails
         * at that point, not here.
         */
        private String price;
        private String marketPrice;
        private String itemSpuName;
        private String imagePath;

        public String getItemSkuId() {
            return itemSkuId;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getItemSpuName() {
            return itemSpuName;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
