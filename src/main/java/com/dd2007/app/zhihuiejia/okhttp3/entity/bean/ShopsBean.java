package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ShopsBean extends BaseResult {
    private List<String> data;
    private String pageCount;

    public List<String> getData() {
        return data;
    }

    public String getPageCount() {
        return pageCount;
    }
}
