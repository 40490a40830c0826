/*
 * Adapter row model: wraps a list of VieBuyingListBean.DataBean with an int itemType. As a
 * MultiItemEntity, getItemType tells a multi-type adapter which layout to use for the row.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VieBuyingMoreItemListBean implements MultiItemEntity {
    private int itemType;
    private List<VieBuyingListBean.DataBean> listData;

    /**
     * Leaves itemType at 0 and listData null.
     */
    public VieBuyingMoreItemListBean() {
    }

    public VieBuyingMoreItemListBean(int itemType, List<VieBuyingListBean.DataBean> listData) {
        this.itemType = itemType;
        this.listData = listData;
    }

    public int getItemType() {
        return itemType;
    }

    public List<VieBuyingListBean.DataBean> getListData() {
        return listData;
    }
}
