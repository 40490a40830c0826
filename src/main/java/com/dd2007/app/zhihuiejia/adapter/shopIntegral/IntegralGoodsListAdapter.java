/*
 * Binds exchangeable goods to list rows with a name, an exchange price and an image loaded through
 * Glide. Activity type 7 shows points only, named by the preferential name. Type 6 shows points
 * plus cash, named by the item's SPU name. The points unit text comes from
 * AppPrefs.getIntegralName().
 */
package com.dd2007.app.zhihuiejia.adapter.shopIntegral;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralAueryItemsPreferentialBean;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

/**
 * 商品兑换列表适配器
 */
public class IntegralGoodsListAdapter extends BaseQuickAdapter<IntegralAueryItemsPreferentialBean.DataBean, BaseViewHolder> {
    public IntegralGoodsListAdapter() {
        super(R.layout.integral_goods_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralAueryItemsPreferentialBean.DataBean data) {
        bindGoodsItem(helper, data);//赋值

    }

    /**
     * For an activity type other than 6 or 7 neither text view is set, so a recycled row keeps the
     * name and price it showed before, while the image is reloaded. Example: type 6 with 100
     * points and price 9.9 reads 100, then the unit name, then "+￥9.9".
     */
    protected void bindGoodsItem(BaseViewHolder holder, IntegralAueryItemsPreferentialBean.DataBean data) {

        //商品赋值，根据活动类型的不同显示不同的布局赋值
        if (data.getActivityType() == 7) {
            //仅显示积分
            holder.setText(R.id.tv_goods_name, data.getPreferentialName())
                    .setText(R.id.tv_goods_award,data.getExchangeIntegrals()+ AppPrefs.getIntegralName());
        }else if (data.getActivityType() == 6) {
            //积分加金额
            holder.setText(R.id.tv_goods_name, data.getItemSpuName())
                    .setText(R.id.tv_goods_award,data.getExchangeIntegrals()+ AppPrefs.getIntegralName()+"+￥"+ data.getActivityPrices());

        }

        ImageView iv_goodsImage = holder.getView(R.id.img_goods_imgae);

        // The request uses the application context, so Glide does not tie it to the hosting
        // screen's lifecycle.
        Glide.with(BaseApplication.getAppContext()).load(data.getImagePath()).into(iv_goodsImage);
    }
}
