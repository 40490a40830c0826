package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class ImItemsResponse extends BaseResult {
    private String data;
    private int pageNum;
    private String pageCount;

    public String getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getPageCount() {
        return pageCount;
    }

    public static class DataBean {
        private String itemId;
        private String itemInfo;
        private String imagePath;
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
