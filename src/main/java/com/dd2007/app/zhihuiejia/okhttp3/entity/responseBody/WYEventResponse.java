package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class WYEventResponse extends BaseResult {
    private int peopleNumber;
    private String id;

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public String getId() {
        return id;
    }
}
