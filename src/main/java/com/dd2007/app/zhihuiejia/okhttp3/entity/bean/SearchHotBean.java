package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class SearchHotBean extends BaseResult {
    private SearchHotBean.DataBean data;

    public SearchHotBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hotSearch;
        private String search;

        public String getHotSearch() {
            return hotSearch;
        }

        public String getSearch() {
            return search;
        }
    }
}
