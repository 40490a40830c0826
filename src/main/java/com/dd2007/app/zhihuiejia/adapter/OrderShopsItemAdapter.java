/*
 * Binds one product line of an order: price, description, quantity, specification, a stock
 * message, a refund button whose text, colour and outline come from the item's refund state, and
 * the product image. A non-empty stock message replaces the price block and dims the description.
 * Taps on the refund button are routed to the adapter's child-click listener.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;

/**
 * 我的订单--多个商品Adapter
 */
public class OrderShopsItemAdapter extends BaseQuickAdapter<CosOrderInfoBean.ItemsBean, BaseViewHolder> {

    public OrderShopsItemAdapter() {
        super(R.layout.item_orders_shop);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, CosOrderInfoBean.ItemsBean item) {
        bindOrderItem(helper, item);
    }

    @SuppressLint("ResourceType")
    protected void bindOrderItem(BaseViewHolder helper, CosOrderInfoBean.ItemsBean itemBean) {
        int position = helper.getAdapterPosition();
        Context context = helper.itemView.getContext();

        // Price and count are prefixed, e.g. price 12.5 and count 3 show as "¥12.5" and "x3"; the
        // stock message is set here and shown or hidden below.
        helper.setText(R.id.tv_price, "¥" + itemBean.getItemPrice())
                .setText(R.id.tv_shopIntro, itemBean.getItemInfo())
                .setText(R.id.tv_count, "x" + itemBean.getItemNum())
                .setText(R.id.tv_specifications, itemBean.getItemType())
                .setText(R.id.tv_stock, itemBean.getMsg());

        TextView tv_refund_state=helper.getView(R.id.tv_refund_state);
        //0：退款中，-1：可申请  -2：不显示
        //1：退款成功
        //2：退款关闭
        int refundState=itemBean.getRefundState();
        // -2 and any unlisted value hide the button; -1 offers a refund request in green, 0 shows
        // refund in progress in red, 1 refund succeeded in green, 2 refund closed in grayC3. Every
        // branch sets visibility, so a recycled row does not keep an earlier state.
        if(refundState==-2){
            tv_refund_state.setVisibility(View.GONE);
        }else if(refundState==-1){
            tv_refund_state.setVisibility(View.VISIBLE);
            tv_refund_state.setText("申请退款");
            tv_refund_state.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.themeGreen));
            tv_refund_state.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.shape_dot_text_stroke_green));
        }else if(refundState==0){
            tv_refund_state.setVisibility(View.VISIBLE);
            tv_refund_state.setText("退款中");
            tv_refund_state.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.themeRed));
            tv_refund_state.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.shape_dot_text_stroke_red));
        }else if(refundState==1){
            tv_refund_state.setVisibility(View.VISIBLE);
            tv_refund_state.setText("退款成功");
            tv_refund_state.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.themeGreen));
            tv_refund_state.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.shape_dot_text_stroke_green));
        }else if(refundState==2){
            tv_refund_state.setVisibility(View.VISIBLE);
            tv_refund_state.setText("退款关闭");
            tv_refund_state.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.grayC3));
            tv_refund_state.setBackground(BaseApplication.getAppContext().getResources().getDrawable(R.drawable.shape_dot_text_stroke_gray));
        }else{
            tv_refund_state.setVisibility(View.GONE);
        }

        BaseApplication.getCurrentUser().getMobileToken();
        //库存
        RelativeLayout tv_price = helper.getView(R.id.tl_price_home);
        TextView tv_stock = helper.getView(R.id.tv_stock);
        // An empty or null msg means the item is available: black description, tl_price_home shown
        // and tv_stock hidden; otherwise the price row is hidden, tv_stock shown and the
        // description uses black_99.
        if (TextUtils.isEmpty(itemBean.getMsg())) {
            helper.setTextColor(R.id.tv_shopIntro, mContext.getResources().getColor(R.color.black));
            tv_price.setVisibility(View.VISIBLE);
            tv_stock.setVisibility(View.GONE);
        } else {
            helper.setTextColor(R.id.tv_shopIntro, mContext.getResources().getColor(R.color.black_99));
            tv_price.setVisibility(View.GONE);
            tv_stock.setVisibility(View.VISIBLE);
        }
        ImageView view = helper.getView(R.id.iv_shopPic);

        // The site image serves as both placeholder while loading and fallback when the load
        // fails, so a recycled view shows it rather than the previous product while the new
        // picture loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.site)
                .error(R.mipmap.site);

        Glide.with(context).load(itemBean.getItemPath()).apply(options).into(view);

        // Registering the refund button as a child click lets the adapter's child-click listener
        // handle it; it is registered even when the button is hidden.
        helper.addOnClickListener(R.id.tv_refund_state);
    }
}
