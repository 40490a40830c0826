/*
 * Shows one level of area choices as a single-text list, writing each AreaDataBean's area name
 * into tv_content; it sets no click listeners of its own.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AreaDataBean;

/**
 * 选择配送区域时当前一级的区域列表
 */
public class SelectAreaDataAdapter extends BaseQuickAdapter<AreaDataBean, BaseViewHolder> {

    public SelectAreaDataAdapter() {
        super(R.layout.listitem_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaDataBean item) {
        // The name is shown as given, with no null check or formatting.
        helper.setText(R.id.tv_content, item.getAreaName());
    }
}
