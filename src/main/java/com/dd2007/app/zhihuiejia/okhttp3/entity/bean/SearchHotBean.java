/*
 * Response model for search suggestions: data holds two string lists, hotSearch and search, and
 * each is null rather than empty when the response omits it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class SearchHotBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> hotSearch;
        private List<String> search;

        public List<String> getHotSearch() {
            return hotSearch;
        }

        public List<String> getSearch() {
            return search;
        }
    }
}
