/*
 * Shows plain strings, one per row, each written into the title view; convert casts each item to
 * String, so other item types throw.
 */
package com.dd2007.app.zhihuiejia.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;

/**
 * @function 自动回复列表
 */
public class ImAutoReplysAdapter extends BaseQuickAdapter {
    public ImAutoReplysAdapter() {
        // Starts with no data; rows are supplied later through the adapter's data methods.
        super(R.layout.listitem_im_auto_replys, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);
    }
}
