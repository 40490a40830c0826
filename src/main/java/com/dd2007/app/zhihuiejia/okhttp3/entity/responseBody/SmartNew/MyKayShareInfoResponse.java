/*
 * Parsed reply whose data is a single MyKayShareInfoBean, the same bean type that
 * ShareRecordsResponse holds in a list.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;

public class MyKayShareInfoResponse extends BaseResult {
    private MyKayShareInfoBean data;

    public MyKayShareInfoBean getData() {
        return data;
    }
}
