/*
 * Holds one page of DataBean entries together with a pageCount, on top of BaseResult. The fields
 * have no setters, so they are filled only by reflection-based deserialization. Otherwise they
 * keep their defaults: null for lists and strings, zero for ints.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class IntegralAueryItemsPreferentialBean extends BaseResult {
    private List<DataBean> data;
    private int pageCount;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * pageCount reads 0 when the payload omits it, which looks the same as a real count of zero.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * DataBean implements Serializable with a fixed serialVersionUID of 1L. Single entries can
     * therefore go through Java serialization even though the outer class is not Serializable.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String preferentialId;
        private String itemId;
        private int activityType;
        /**
         * exchangeIntegrals and activityPrices stay as strings exactly as received, so any
         * arithmetic needs parsing first.
         */
        private String exchangeIntegrals;
        private String preferentialName;
        private String activityPrices;
        private String itemSpuName;
        private String imagePath;

        public String getPreferentialId() {
            return preferentialId;
        }

        public String getItemId() {
            return itemId;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getExchangeIntegrals() {
            return exchangeIntegrals;
        }

        public String getPreferentialName() {
            return preferentialName;
        }

        public String getActivityPrices() {
            return activityPrices;
        }

        public String getItemSpuName() {
            return itemSpuName;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
