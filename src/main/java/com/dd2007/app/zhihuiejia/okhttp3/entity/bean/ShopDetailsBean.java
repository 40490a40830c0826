/*
 * Response model for one goods detail page: data carries the item's name, prices, images, service
 * notes, a review summary, activity timing and a list of SKU variants. Most values come only from
 * the response through getters. selectSku, and each SKU's itemNum and selectDistribution, have
 * setters, so the page can record the user's choices on these same objects. Prices and counts
 * arrive as strings.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.view.sku_view.bean.SkuAttribute;

import java.io.Serializable;
import java.util.List;

public class ShopDetailsBean extends BaseResult {
    /**
     * Null when the response has no data, so any chain of getters below should start with a null
     * check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * List of name/content pairs; it is null, not empty, when the key is missing.
         */
        private List<DataBean.ServiceExplainBean> serviceExplain;
        /**
         * Typed as Object, so entries stay as whatever the JSON mapper builds for untyped values.
         * With Gson, nested objects become maps and numbers become doubles, so the entries need
         * casting.
         */
        private List<Object> specList;
        private String param;
        /**
         * Null unless the response fills it. The setter stores the instance it is given, so
         * pointing it at an element of specSku keeps later edits to that SKU visible through here.
         */
        private DataBean.SpecSkuBean selectSku;
        private String distributionType;
        private String itemName;
        private String itemId;
        /**
         * These entries are Serializable while DataBean is not, so the path list can be passed on
         * through Java serialization by itself.
         */
        private List<DataBean.PathsBean> paths;
        /**
         * exchangeIntegral, price, activityPrice, oriPrice, singlePrice and monthSales are all
         * strings, so they keep the response's formatting and need parsing before any arithmetic.
         */
        private String exchangeIntegral;
        private String price;
        private String source;
        private String nappintroduction;
        private String shopName;
        private String shopId;
        /**
         * int code, 0 when omitted. activityTypeName is a separate string, and nothing here keeps
         * the two in step.
         */
        private int activityType;
        private String imagePath;
        private String activityPrice;
        private List<DataBean.SpecSkuBean> specSku;
        private String groupNumber;
        private String oriPrice;
        private String monthSales;
        private String singlePrice;
        private String spuId;
        private String priceExplain;
        /**
         * A single review summary object, not a list; null when absent.
         */
        private DataBean.EvaluatesBean evaluates;
        private String activityTypeName;
        /**
         * isStart and isRemind are ints and default to 0. startDate and endDate stay unparsed
         * strings.
         */
        private int isStart;
        private String startDate;
        private int isRemind;
        private String endDate;

        public List<DataBean.ServiceExplainBean> getServiceExplain() {
            return serviceExplain;
        }

        public List<Object> getSpecList() {
            return specList;
        }

        public String getParam() {
            return param;
        }

        public DataBean.SpecSkuBean getSelectSku() {
            return selectSku;
        }

        public void setSelectSku(DataBean.SpecSkuBean selectSku) {
            this.selectSku = selectSku;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemId() {
            return itemId;
        }

        public List<DataBean.PathsBean> getPaths() {
            return paths;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public String getPrice() {
            return price;
        }

        public String getSource() {
            return source;
        }

        public String getNappintroduction() {
            return nappintroduction;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public List<DataBean.SpecSkuBean> getSpecSku() {
            return specSku;
        }

        public String getGroupNumber() {
            return groupNumber;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getPriceExplain() {
            return priceExplain;
        }

        public DataBean.EvaluatesBean getEvaluates() {
            return evaluates;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public int getIsStart() {
            return isStart;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Review summary: a count, one reviewer's name and avatar URL, a float score that is 0.0
         * when missing, a creation time string, text, and a list of image URLs.
         */
        public static class EvaluatesBean {
            private int evaluateNum;
            private String headImgUrl;
            private List<String> urls;
            private String name;
            private float score;
            private String createTime;
            private String content;

            public int getEvaluateNum() {
                return evaluateNum;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public List<String> getUrls() {
                return urls;
            }

            public String getName() {
                return name;
            }

            public float getScore() {
                return score;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * serialVersionUID is fixed at 1L so that serialized instances still read back after
         * compatible field edits. Changing it makes older data fail with InvalidClassException.
         */
        public static class PathsBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        public static class ServiceExplainBean {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * One purchasable variant: spec and attributes describe it, and stock and prices are
         * strings. itemNum and selectDistribution are the only fields a caller can change.
         */
        public static class SpecSkuBean {
            private int itemNum;
            private List<String> spec;
            private String skuInfo;
            private String price;
            private String imagePath;
            private String selectDistribution;
            /**
             * Typed with SkuAttribute from the sku_view package, which ties this model to that
             * class.
             */
            private List<SkuAttribute> attributes;
            private String exchangeIntegral;
            private String activityPrice;
            private String stock;
            private String singlePrice;

            public int getItemNum() {
                return itemNum;
            }

            /**
             * No bounds check, so zero or negative values are stored as given.
             */
            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public List<String> getSpec() {
                return spec;
            }

            public String getSkuInfo() {
                return skuInfo;
            }

            public String getPrice() {
                return price;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getSelectDistribution() {
                return selectDistribution;
            }

            /**
             * Stores the given string without checking it against distributionType.
             */
            public void setSelectDistribution(String selectDistribution) {
                this.selectDistribution = selectDistribution;
            }

            public List<SkuAttribute> getAttributes() {
                return attributes;
            }

            public String getExchangeIntegral() {
                return exchangeIntegral;
            }

            public String getActivityPrice() {
                return activityPrice;
            }

            public String getStock() {
                return stock;
            }

            public String getSinglePrice() {
                return singlePrice;
            }
        }
    }
}
