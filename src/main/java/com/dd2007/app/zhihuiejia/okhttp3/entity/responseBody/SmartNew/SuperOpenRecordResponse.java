package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class SuperOpenRecordResponse extends BaseResult {
    private List<SuperOpenRecordResponse.DataBean> data;
    private int pageCount;

    public List<SuperOpenRecordResponse.DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class DataBean {
    }
}
