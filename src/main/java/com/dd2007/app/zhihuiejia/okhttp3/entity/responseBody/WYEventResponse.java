package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class WYEventResponse extends BaseResult {
    private String peopleNumber;
    private String id;

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public String getId() {
        return id;
    }
}
