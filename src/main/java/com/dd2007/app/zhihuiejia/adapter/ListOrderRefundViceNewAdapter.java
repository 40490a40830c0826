/*
 * Binds the goods of a refund to the shared refund-goods row, and when built with type 1 adds a
 * discount line for goods that carry one. The type is fixed for the adapter's lifetime, so the
 * screen picks the mode once at construction.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;

/**
 * 退款详情里的退款商品；type 1 时另显示商品的优惠金额
 */
public class ListOrderRefundViceNewAdapter extends BaseQuickAdapter<OrderRefundListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context context;
    /**
     * Only the value 1 enables the discount line; any other value keeps it hidden on every row.
     */
    private final int type;

    public ListOrderRefundViceNewAdapter(Context context, int type) {
        super(R.layout.listitem_refund_goods);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_shopIntro, item.getItemInfo())
                .setText(R.id.tv_specifications, item.getItemType())
                .setText(R.id.tv_price, "¥" + item.getItemPrice())
                .setText(R.id.tv_count, "x" + item.getItemNum());
        // Both conditions are needed, e.g. type 1 with a discount of 5 shows the line, while type
        // 1 with an empty or null discount hides it.
        boolean showDiscount = type == 1 && !TextUtils.isEmpty(item.getItemDiscount());
        // Visibility is set on every bind because a recycled row may have shown a discount for an
        // earlier item.
        helper.getView(R.id.tv_discount).setVisibility(showDiscount ? View.VISIBLE : View.GONE);
        if (showDiscount) {
            // Text is written only when the line is shown, so hidden rows keep whatever text they
            // had.
            helper.setText(R.id.tv_discount, "优惠 ¥" + item.getItemDiscount());
        }
        ImageView image = helper.getView(R.id.iv_shopPic);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.site).error(R.mipmap.site);
        Glide.with(context).load(item.getItemPath()).apply(options).into(image);
    }
}
