/*
 * Response whose data is a list of AreaDataBean entries, returned by getData() as the stored
 * reference, or null if never filled.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;

import java.util.List;

public class GetAreaDataResponse extends BaseResult {
    private List<AreaDataBean> data;

    public List<AreaDataBean> getData() {
        return data;
    }
}
