/*
 * Paged response: data is the list of ShopItem entries, and pageCount is an int that becomes 0
 * when the response omits it.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.dd2007.app.zhihuiejia.base.BaseResult;

import java.util.List;

public class ShopsBean extends BaseResult {
    private List<ShopItem> data;
    private int pageCount;

    public List<ShopItem> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }
}
