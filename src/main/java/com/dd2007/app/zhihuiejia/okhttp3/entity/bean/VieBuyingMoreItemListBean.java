package com.dd2007.app.zhihuiejia.okhttp3.entity.bean;

import java.util.List;

public class VieBuyingMoreItemListBean {
    private int itemType;
    private List<VieBuyingListBean.DataBean> listData;

    public int getItemType() {
        return itemType;
    }

    public List<VieBuyingListBean.DataBean> getListData() {
        return listData;
    }
}
