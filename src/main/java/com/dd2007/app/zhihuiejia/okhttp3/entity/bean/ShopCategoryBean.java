/*
 * Response model for shop categories: data is a list of category entries. Name, id and selected
 * have setters, so a caller can relabel entries locally and mark one as selected, while the icon,
 * image and id fields keep the values the response gave.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ShopCategoryBean extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category_name;
        private String category_id;
        /**
         * Client-side flag, false by default. Nothing here keeps only one entry selected, so
         * clearing the others is up to the caller.
         */
        private boolean selected;
        private String iconPath;
        private String id;
        private String imagePath;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
