package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class CallPropertyResultBean extends BaseResult {
    private CallPropertyResultBean.DataBean data;

    public CallPropertyResultBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
