/*
 * Lists courier options as single lines of text, each showing one delivery type's name; what a tap
 * selects is handled by the host's item click listener.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryAllDeliveryBean;

/**
 * 寄回商品时选择快递公司
 */
public class SelectExpressTypeAdapter extends BaseQuickAdapter<QueryAllDeliveryBean.DataBean, BaseViewHolder> {

    public SelectExpressTypeAdapter() {
        super(R.layout.listitem_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryAllDeliveryBean.DataBean item) {
        helper.setText(R.id.tv_content, item.getDeliveryTypeName());
    }
}
