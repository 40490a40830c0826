/*
 * Shows only the name of each service explanation entry in a compact cell;
 * ListServiceExplainAdapter binds the same bean type with its content as well.
 */
package com.dd2007.app.zhihuiejia.adapter.cos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

/**
 * 商品详情页的服务说明网格，只显示名称
 */
public class ListServiceExplainShopAdapter extends BaseQuickAdapter<ShopDetailsBean.DataBean.ServiceExplainBean, BaseViewHolder> {

    public ListServiceExplainShopAdapter() {
        super(R.layout.listitem_service_explain_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.DataBean.ServiceExplainBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
