/*
 * Shows refundable goods with a checkbox each and keeps every bean's selection flag in step with
 * the user's ticks, so the chosen goods are the beans whose flag is set.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundQueryGoodsBean;

/**
 * 编辑退款商品：勾选要退款的商品，勾选状态写回 cb_Select
 */
public class RefundCompileAdapter extends BaseQuickAdapter<RefundQueryGoodsBean.DataBean, BaseViewHolder> {

    public RefundCompileAdapter() {
        super(R.layout.listitem_refund_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RefundQueryGoodsBean.DataBean item) {
        helper.setText(R.id.tv_shopIntro, item.getItemInfo())
                .setText(R.id.tv_specifications, item.getItemType())
                .setText(R.id.tv_price, "¥" + item.getItemPrice())
                .setText(R.id.tv_count, "x" + item.getItemNum());
        ImageView image = helper.getView(R.id.iv_shopPic);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(mContext).load(item.getItemPath()).apply(options).into(image);

        final CheckBox checkBox = helper.getView(R.id.cb_select);
        // Shown here because the other adapters that use this row layout never set the checkbox.
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setOnClickListener(null);
        // The tick comes from the bean on every bind, so a recycled row never shows the previous
        // item's state.
        checkBox.setChecked(item.isCb_Select());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so its new state is copied to the bean
                // bound to this row.
                item.setCb_Select(checkBox.isChecked());
            }
        });
    }
}
