/*
 * Response whose data is a list of CosOrderShopBean entries, returned by getData() as the stored
 * reference, or null if never filled.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;

import java.util.List;

public class CosCartListResponse extends BaseResult {
    private List<CosOrderShopBean> data;

    public List<CosOrderShopBean> getData() {
        return data;
    }
}
