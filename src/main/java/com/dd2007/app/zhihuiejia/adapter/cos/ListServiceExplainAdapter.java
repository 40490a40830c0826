/*
 * Fills one row per service explanation from ShopDetailsBean, with the entry's name as the title
 * and its content below it; the rows have no click targets.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

/**
 * 服务说明弹框：每项的名称和说明
 */
public class ListServiceExplainAdapter extends BaseQuickAdapter<ShopDetailsBean.DataBean.ServiceExplainBean, BaseViewHolder> {

    public ListServiceExplainAdapter() {
        super(R.layout.listitem_service_explain);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.DataBean.ServiceExplainBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getContent());
    }
}
