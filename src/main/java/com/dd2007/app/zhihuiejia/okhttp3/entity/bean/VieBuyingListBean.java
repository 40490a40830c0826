package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

public class VieBuyingListBean {
    public static class DataBean {
        private String oriPrice;
        private String price;
        private String imagePath;
        private String followNum;
        private String itemName;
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
