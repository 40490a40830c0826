/*
 * Paged response whose data is a list of items with id, info text, image path and price, plus
 * pageNum and pageCount beside it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ImItemsResponse extends BaseResult {
    private List<DataBean> data;
    /**
     * Both paging ints read 0 when not filled; nothing here checks pageNum against pageCount.
     */
    private int pageNum;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String itemId;
        private String itemInfo;
        private String imagePath;
        /**
         * Price is a string and must be parsed before any arithmetic.
         */
        private String price;

        public String getItemId() {
            return itemId;
        }

        public String getItemInfo() {
            return itemInfo;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getPrice() {
            return price;
        }
    }
}
