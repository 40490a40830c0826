package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

/**
 * Adds to BaseResult a data list of PreferentialListBean entries, the same type that
 * CosOrderShopBean keeps in preferentialList.
 */
public class DiscountBaen extends BaseResult {
    private List<PreferentialListBean> data;

    public List<PreferentialListBean> getData() {
        return data;
    }
}
