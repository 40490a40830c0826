/*
 * Holds one page of shops as DataBean entries plus pageCount. Each shop carries an id, name, logo,
 * address, main category, distance, operateType and itemVentes strings. It also carries two nested
 * lists: MaxPreferentialBean offers and MaxItemsBean items. Every class in the tree implements
 * Serializable with serialVersionUID 1L, so a whole page or a single shop can go through Java
 * serialization.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if every nested class stays Serializable and the list instances in
 * data, maxPreferential and maxItems are themselves serializable. Otherwise writeObject throws
 * NotSerializableException.
 */
public class QueryShopListBean extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DataBean> data;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * setData replaces only the list reference; pageCount keeps its parsed value.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String itemVentes;
        private String shopName;
        private String mainCategoryName;
        /**
         * distance and itemVentes are strings as received, so sorting or comparing by them needs
         * parsing first.
         */
        private String distance;
        private String operateType;
        private String shopLogo;
        /**
         * maxPreferential and maxItems are null, not empty, when their keys are missing.
         */
        private List<DataBean.MaxPreferentialBean> maxPreferential;
        private List<DataBean.MaxItemsBean> maxItems;
        private String shopAddress;

        public String getId() {
            return id;
        }

        public String getItemVentes() {
            return itemVentes;
        }

        public String getShopName() {
            return shopName;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public String getDistance() {
            return distance;
        }

        public String getOperateType() {
            return operateType;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public List<DataBean.MaxPreferentialBean> getMaxPreferential() {
            return maxPreferential;
        }

        public List<DataBean.MaxItemsBean> getMaxItems() {
            return maxItems;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public static class MaxItemsBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String id;
            private String price;
            private String name;
            private String imagePath;
            /**
             * sku_name keeps its underscore so that name-based mapping matches it to the incoming
             * key.
             */
            private String sku_name;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getSku_name() {
                return sku_name;
            }
        }

        public static class MaxPreferentialBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * yhType and colorType are string codes with no constants defined here.
             */
            private String yhType;
            private String name;
            private String colorType;

            public String getYhType() {
                return yhType;
            }

            public String getName() {
                return name;
            }

            public String getColorType() {
                return colorType;
            }
        }
    }
}
