/*
 * Response whose data object groups advertisement items by slot: a details-page list, a popup
 * list, a start-page list and two rotary lists with sy and xq prefixes. Three slots are paired
 * with an int field that has a setter, while the lists can only be read, so callers may move those
 * ints after parsing but cannot replace the lists. Each item carries its link target and two int
 * type codes.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class AdListResponse extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No list field is initialised here, so each stays null until filled and callers must
     * null-check before iterating or indexing.
     */
    public static class DataBean {
        private List<DataBean.AdsenseItemBean> adsensePositionDetailspage;
        /**
         * The int fields read 0 when not filled, and no bound ties them to any list size, so a
         * value used as a position must first be checked against the list length.
         */
        private int detailspageIndex;
        private List<DataBean.AdsenseItemBean> adsensePositionPopup;
        private int popupIndex;
        /**
         * These two lists have no paired int field.
         */
        private List<DataBean.AdsenseItemBean> syadsensePositionRotaryPlantingMap;
        private List<DataBean.AdsenseItemBean> xqadsensePositionRotaryPlantingMap;
        private int startPageIndex;
        private List<DataBean.AdsenseItemBean> adsensePositionStartPage;

        public List<DataBean.AdsenseItemBean> getAdsensePositionDetailspage() {
            return adsensePositionDetailspage;
        }

        public int getDetailspageIndex() {
            return detailspageIndex;
        }

        public void setDetailspageIndex(int detailspageIndex) {
            this.detailspageIndex = detailspageIndex;
        }

        public List<DataBean.AdsenseItemBean> getAdsensePositionPopup() {
            return adsensePositionPopup;
        }

        public int getPopupIndex() {
            return popupIndex;
        }

        public void setPopupIndex(int popupIndex) {
            this.popupIndex = popupIndex;
        }

        public List<DataBean.AdsenseItemBean> getSyadsensePositionRotaryPlantingMap() {
            return syadsensePositionRotaryPlantingMap;
        }

        public List<DataBean.AdsenseItemBean> getXqadsensePositionRotaryPlantingMap() {
            return xqadsensePositionRotaryPlantingMap;
        }

        public int getStartPageIndex() {
            return startPageIndex;
        }

        public void setStartPageIndex(int startPageIndex) {
            this.startPageIndex = startPageIndex;
        }

        public List<DataBean.AdsenseItemBean> getAdsensePositionStartPage() {
            return adsensePositionStartPage;
        }

        /**
         * One advertisement entry; adsenseUpType and linkType read 0 when not filled, and the
         * string link fields stay null.
         */
        public static class AdsenseItemBean {
            private int adsenseUpType;
            private String linkAddress;
            private String linkDataId;
            private String putofrecord;
            private int linkType;
            private String url;

            public int getAdsenseUpType() {
                return adsenseUpType;
            }

            public void setAdsenseUpType(int adsenseUpType) {
                this.adsenseUpType = adsenseUpType;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public String getLinkDataId() {
                return linkDataId;
            }

            public void setLinkDataId(String linkDataId) {
                this.linkDataId = linkDataId;
            }

            /**
             * putofrecord has a getter but no setter, so only reflective filling can give it a
             * value.
             */
            public String getPutofrecord() {
                return putofrecord;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
