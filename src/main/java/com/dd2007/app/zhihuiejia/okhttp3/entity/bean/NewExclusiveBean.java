/*
 * Holds one page of item offers as DataBean entries plus pageCount. Each entry carries an itemId,
 * name, image path, groupNumber and three prices: price, oriPrice and singlePrice.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class NewExclusiveBean extends BaseResult {
    private List<DataBean> data;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String itemId;
        /**
         * All three prices and groupNumber are strings as received. Comparing or summing them
         * needs parsing, and an empty or malformed value makes a numeric parse fail.
         */
        private String price;
        private String itemName;
        private String oriPrice;
        private String imagePath;
        private String singlePrice;
        private String groupNumber;

        public String getItemId() {
            return itemId;
        }

        public String getPrice() {
            return price;
        }

        public String getItemName() {
            return itemName;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getGroupNumber() {
            return groupNumber;
        }
    }
}
