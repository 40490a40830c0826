/*
 * Holds two icon lists in one DataBean. iconColl entries carry a category name, category id and
 * icon path; iconLiColl entries carry only an image path.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class QueryShopIconListBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.IconCollBean> iconColl;
        /**
         * Either list is null when its key is missing, independently of the other.
         */
        private List<DataBean.IconLiCollBean> iconLiColl;

        public List<DataBean.IconCollBean> getIconColl() {
            return iconColl;
        }

        public List<DataBean.IconLiCollBean> getIconLiColl() {
            return iconLiColl;
        }

        public static class IconCollBean {
            /**
             * category_name and category_id keep their underscores because name-based mapping
             * matches them to the incoming keys. Renaming them stops them from being filled unless
             * the key is mapped explicitly.
             */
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
