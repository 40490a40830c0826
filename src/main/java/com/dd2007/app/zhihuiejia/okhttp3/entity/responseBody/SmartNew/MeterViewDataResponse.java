/*
 * Parsed list of meters that reuses MeterDetailBean for each entry of data.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class MeterViewDataResponse extends BaseResult {
    private List<MeterDetailBean> data;

    public List<MeterDetailBean> getData() {
        return data;
    }
}
