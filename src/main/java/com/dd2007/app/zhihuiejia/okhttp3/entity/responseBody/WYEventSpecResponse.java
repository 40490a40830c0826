package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class WYEventSpecResponse extends BaseResult {
    private String id;
    private String price;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
