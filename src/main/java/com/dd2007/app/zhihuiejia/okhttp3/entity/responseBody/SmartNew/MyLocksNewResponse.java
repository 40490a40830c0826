/*
 * Parsed list of MyLocksNewBean house entries; setData stores the list reference as given, without
 * copying it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class MyLocksNewResponse extends BaseResult {
    private List<MyLocksNewBean> data;

    public List<MyLocksNewBean> getData() {
        return data;
    }

    public void setData(List<MyLocksNewBean> data) {
        this.data = data;
    }
}
