/*
 * Binds one shop row of a local-services list: name, category, sales count, address, an optional
 * distance, one of two status images chosen by operate type, the logo, up to two offer rows and,
 * when the adapter was built with showItems set, a nested list of the shop's items shown in place
 * of the offers. convert passes each item to bindShop, which sets most visibilities in both
 * branches because rows are recycled and must not keep another shop's state.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;

import java.util.List;

public class LocalLiveAdapter extends BaseQuickAdapter<QueryShopListBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Fixed at construction; when true every row shows the nested item list and hides both offer
     * rows.
     */
    private boolean showItems = false;

    public LocalLiveAdapter(Context context) {
        super(R.layout.listitem_local_live);
        this.context = context;
    }

    public LocalLiveAdapter(Context context, boolean showItems) {
        super(R.layout.listitem_local_live);
        this.context = context;
        this.showItems = showItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShopListBean.DataBean item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder helper, QueryShopListBean.DataBean shop) {
        helper.setText(R.id.tv_shop_name, shop.getShopName())
                .setText(R.id.tv_shop_type, shop.getMainCategoryName())
                .setText(R.id.tv_shop_sales, "销量：" + shop.getItemVentes())
                .setText(R.id.tv_shop_address, shop.getShopAddress());
        // Distance is shown with a km suffix only when non-empty, e.g. "1.2" becomes "1.2km";
        // otherwise the view is removed from layout.
        if (!TextUtils.isEmpty(shop.getDistance())) {
            helper.getView(R.id.tv_shop_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shop_distance, shop.getDistance() + "km");
        } else {
            helper.getView(R.id.tv_shop_distance).setVisibility(View.GONE);
        }
        //店铺类型
        if (TextUtils.isEmpty(shop.getOperateType())) {
            helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.GONE);
            helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.GONE);
        } else {
            // Operate type "0" shows only the img_shop_type_yingyezhong image and "1" only the
            // img_shop_type_yidayang image.
            if (shop.getOperateType().equals("0")) {
                helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.GONE);
                helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.VISIBLE);
            } else if (shop.getOperateType().equals("1")) {
                helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.GONE);
            }
        }
        //照片
        if (!TextUtils.isEmpty(shop.getShopLogo())) {
            ImageView imageView = helper.getView(R.id.img_shopLogo);
            Glide.with(context).load(shop.getShopLogo()).into(imageView);

        } else {
            // With no logo, the Glide request tied to this recycled view is cleared and the image
            // emptied, so a row reused from another shop neither keeps nor later receives that
            // shop's logo.
            ImageView imageView = helper.getView(R.id.img_shopLogo);
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }

        //优惠(最多优惠券只显示最两个)
        if (shop.getMaxPreferential().size() != 0) {
            List<QueryShopListBean.DataBean.MaxPreferentialBean> mp = shop.getMaxPreferential();
            helper.getView(R.id.ll_hui).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_hui, mp.get(0).getYhType())
                    .setText(R.id.tv_price_goods, mp.get(0).getName());
            helper.getView(R.id.tv_hui).setBackgroundColor(Color.parseColor(mp.get(0).getColorType()));
            if (shop.getMaxPreferential().size() == 2) {
                helper.getView(R.id.ll_jian).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_jian, mp.get(1).getYhType())
                        .setText(R.id.tv_goods_coupon, mp.get(1).getName());
                helper.getView(R.id.tv_jian).setBackgroundColor(Color.parseColor(mp.get(1).getColorType()));
            } else {
                helper.getView(R.id.ll_jian).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_hui).setVisibility(View.GONE);
            helper.getView(R.id.ll_jian).setVisibility(View.GONE);
        }
        // Runs after the offer block, so in this mode both offer rows end hidden whatever was set
        // above.
        if (showItems) {
            helper.getView(R.id.recyclerView).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_hui).setVisibility(View.GONE);
            helper.getView(R.id.ll_jian).setVisibility(View.GONE);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // A new layout manager and item adapter are attached on every bind, so the nested list
            // always shows this shop's maxItems rather than a recycled row's.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            HousekeepingItemAdapter itemAdapter = new HousekeepingItemAdapter(context,1);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setNewData(shop.getMaxItems());
        } else {
            helper.getView(R.id.recyclerView).setVisibility(View.GONE);
        }
    }
}
