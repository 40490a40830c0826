/*
 * Response whose data payload is a single string, readable through getData() only.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;

public class BaseResponse extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }
}
