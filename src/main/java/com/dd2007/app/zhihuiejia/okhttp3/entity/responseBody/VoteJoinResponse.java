package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class VoteJoinResponse extends BaseResult {
    private String state;

    public String getState() {
        return state;
    }
}
