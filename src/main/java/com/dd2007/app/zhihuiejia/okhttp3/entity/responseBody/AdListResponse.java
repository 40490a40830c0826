package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class AdListResponse extends BaseResult {
    private AdListResponse.DataBean data;

    public AdListResponse.DataBean getData() {
        return data;
    }

    public void setData(AdListResponse.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionDetailspage;
        private int detailspageIndex;
        private List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionPopup;
        private int popupIndex;
        private List<AdListResponse.DataBean.AdsenseItemBean> syadsensePositionRotaryPlantingMap;
        private List<AdListResponse.DataBean.AdsenseItemBean> xqadsensePositionRotaryPlantingMap;
        private int startPageIndex;
        private List<AdListResponse.DataBean.AdsenseItemBean> adsensePositionStartPage;

        public List<AdListResponse.DataBean.AdsenseItemBean> getAdsensePositionDetailspage() {
            return adsensePositionDetailspage;
        }

        public int getDetailspageIndex() {
            return detailspageIndex;
        }

        public void setDetailspageIndex(int detailspageIndex) {
            this.detailspageIndex = detailspageIndex;
        }

        public List<AdListResponse.DataBean.AdsenseItemBean> getAdsensePositionPopup() {
            return adsensePositionPopup;
        }

        public int getPopupIndex() {
            return popupIndex;
        }

        public void setPopupIndex(int popupIndex) {
            this.popupIndex = popupIndex;
        }

        public List<AdListResponse.DataBean.AdsenseItemBean> getSyadsensePositionRotaryPlantingMap() {
            return syadsensePositionRotaryPlantingMap;
        }

        public List<AdListResponse.DataBean.AdsenseItemBean> getXqadsensePositionRotaryPlantingMap() {
            return xqadsensePositionRotaryPlantingMap;
        }

        public int getStartPageIndex() {
            return startPageIndex;
        }

        public void setStartPageIndex(int startPageIndex) {
            this.startPageIndex = startPageIndex;
        }

        public List<AdListResponse.DataBean.AdsenseItemBean> getAdsensePositionStartPage() {
            return adsensePositionStartPage;
        }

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
