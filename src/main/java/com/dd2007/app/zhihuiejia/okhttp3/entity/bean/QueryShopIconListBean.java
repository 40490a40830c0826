package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class QueryShopIconListBean extends BaseResult {
    private QueryShopIconListBean.DataBean data;

    public QueryShopIconListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String iconColl;
        private String iconLiColl;

        public String getIconColl() {
            return iconColl;
        }

        public String getIconLiColl() {
            return iconLiColl;
        }

        public static class IconCollBean {
            private String category_name;
            private String iconPath;
            private String category_id;

            public String getCategory_name() {
                return category_name;
            }

            public String getIconPath() {
                return iconPath;
            }

            public String getCategory_id() {
                return category_id;
            }
        }

        public static class IconLiCollBean {
            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }
        }
    }
}
