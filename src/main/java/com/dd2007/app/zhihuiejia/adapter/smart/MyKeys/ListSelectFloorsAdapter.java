/*
 * Shows plain strings, one per row in tv_content, for picking a floor before opening a door; it
 * sets no click listener of its own.
 */
package com.dd2007.app.zhihuiejia.adapter.smart.MyKeys;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * 开门时"您要去几楼？"的楼层（房屋）列表
 */
public class ListSelectFloorsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ListSelectFloorsAdapter() {
        super(R.layout.listitem_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
