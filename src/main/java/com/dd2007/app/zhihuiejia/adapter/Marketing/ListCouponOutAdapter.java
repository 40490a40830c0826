/*
 * Binds expired or used coupons with the same text fields as the available-coupon list, then picks
 * a status icon from the coupon state. convert delegates to bindOutCoupon, which reads drawables
 * through the row view's context.
 */
package com.dd2007.app.zhihuiejia.adapter.Marketing;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PreferentialListBean;

/**
 * 优惠券 listitem  已失效，已过期
 */
public class ListCouponOutAdapter extends BaseQuickAdapter<PreferentialListBean,BaseViewHolder>{


    public ListCouponOutAdapter() {
        super(R.layout.listitem_coupon_out, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferentialListBean item) {
        bindOutCoupon(helper, item);
    }

    protected void bindOutCoupon(BaseViewHolder helper, PreferentialListBean item) {
        Context mContext = helper.itemView.getContext();
        //优惠卷类型
        String strPreferentialType = "";
        int preferentialType = item.getPreferentialType();
        // Codes outside 1 to 3 leave the type label as an empty string.
        switch (preferentialType){
            case 1:
                strPreferentialType = "店铺优惠券";
                break;
            case 2:
                strPreferentialType = "商品优惠券";
                break;
            case 3:
                strPreferentialType = "平台优惠券";
                break;
        }
        String strPreferentialTime;
        //使用期限
        if (item.getCouponEffective().equals("2")){
            strPreferentialTime = "领取后"+item.getCeDateNum()+"天有效";
        }else {
            strPreferentialTime = item.getStartDate()+"-"+item.getEndDate();
        }

        //优惠券 金额
        helper.setText(R.id.tv_preferentialAmount, "¥"+ item.getPreferentialAmount() )
                .setText(R.id.tv_preferentialName, "满"+ item.getMinimumAmount() +"可用" )
                .setText(R.id.tv_preferentialType, strPreferentialType )
                .setText(R.id.tv_preferentialTime, strPreferentialTime )
                .setText(R.id.tv_shopName, item.getShopName() );

        ImageView imageView = helper.getView(R.id.iv_coupon_type);
        //按优惠券状态显示对应图标
        if (item.getStateX() == 3){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_coupon_out));
        }else if(item.getStateX() == 2){
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_coupon_use));
        }
    }
}
