/*
 * Lists refund reasons one per line and shows the tick only on beans whose select flag is set, so
 * changing the selection means updating the beans and redrawing the list.
 */
package com.dd2007.app.zhihuiejia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCauseBean;

/**
 * 选择退款原因，已选的原因带勾
 */
public class SelectRefundCauseAdapter extends BaseQuickAdapter<RefundCauseBean.DataBean, BaseViewHolder> {

    public SelectRefundCauseAdapter() {
        super(R.layout.listitem_select_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundCauseBean.DataBean item) {
        helper.setText(R.id.tv_content, item.getRefundReason())
                .setVisible(R.id.img_select, item.isSelect());
    }
}
