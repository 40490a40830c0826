/*
 * Shows the personal-centre order shortcuts as an icon and a title per entry, from a list handed
 * in at construction.
 */
package com.dd2007.app.zhihuiejia.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MainHomeTypeBean;

import java.util.List;

/**
 * @description: 个人中心-订单Adapter
 */
public class MainUserOrderState extends BaseQuickAdapter<MainHomeTypeBean, BaseViewHolder> {

    public MainUserOrderState(@Nullable List<MainHomeTypeBean> data) {
        super(R.layout.listitem_order_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHomeTypeBean item) {
        bindState(helper, item);
    }

    protected void bindState(BaseViewHolder helper, MainHomeTypeBean state) {
        // image is used as a drawable resource id and title as the label, both read straight from
        // the bean's fields.
        helper.setImageResource(R.id.iv_type, state.image);
        helper.setText(R.id.tv_type, state.title);

    }
}
