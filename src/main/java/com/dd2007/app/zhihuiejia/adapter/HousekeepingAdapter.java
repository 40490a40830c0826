/*
 * Binds one shop per row: its name, main category, sales, optional distance, an open or closed
 * badge, its logo, its first coupon and a grid of its items. Each bind creates a
 * HousekeepingItemAdapter in a four-column nested RecyclerView and gives it the getMaxItems list.
 * Tapping an item starts ShopDetailsActivity with the tapped item's id under the "itemId" extra.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;

import java.util.List;

//到家预定-列表数据填充适配器
public class HousekeepingAdapter extends BaseQuickAdapter<QueryShopListBean.DataBean, BaseViewHolder> {
    private Context context;

    public HousekeepingAdapter(Context context) {
        super(R.layout.listitem_housekeeping);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShopListBean.DataBean item) {
        bindShop(helper, item);
    }

    /**
     * 店铺绑定
     */
    protected void bindShop(BaseViewHolder helper, QueryShopListBean.DataBean bean) {

        helper.setText(R.id.tv_shop_name, bean.getShopName())
                .setText(R.id.tv_shop_type, bean.getMainCategoryName())
                .setText(R.id.tv_shop_sales, "销量：" + bean.getItemVentes());
        // A non-empty distance is shown with a "km" suffix; for example, "1.2" becomes "1.2km".
        // Empty or null hides the view.
        if (!TextUtils.isEmpty(bean.getDistance())) {
            helper.getView(R.id.tv_shop_distance).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shop_distance, bean.getDistance() + "km");
        } else {
            helper.getView(R.id.tv_shop_distance).setVisibility(View.GONE);
        }
        // An empty operate type hides both badges. "0" shows only img_shop_type_yingyezhong, and
        // "1" shows only img_shop_type_yidayang. Any other value leaves both views as they were.
        if (TextUtils.isEmpty(bean.getOperateType())) {
            helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.GONE);
            helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.GONE);
        } else if (bean.getOperateType().equals("0")) {
            helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.GONE);
            helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.VISIBLE);
        } else if (bean.getOperateType().equals("1")) {
            helper.getView(R.id.img_shop_type_yidayang).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_shop_type_yingyezhong).setVisibility(View.GONE);
        }
        // The logo loads only when the URL is non-empty.
        if (!TextUtils.isEmpty(bean.getShopLogo()))
            Glide.with(context)
                    .load(bean.getShopLogo())
                    .into((ImageView) helper.getView(R.id.img_shopLogo));
        // getMaxPreferential must return a non-null list. Only its first entry is shown, with its
        // type text and name filling the two coupon views.
        if (bean.getMaxPreferential().size() != 0) {
            //绑定优惠卷
            List<QueryShopListBean.DataBean.MaxPreferentialBean> maxPreferential = bean.getMaxPreferential();
            QueryShopListBean.DataBean.MaxPreferentialBean preferentialBean = maxPreferential.get(0);
            helper.getView(R.id.tv_jian).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_goods_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_jian, preferentialBean.getYhType())
                    .setText(R.id.tv_goods_coupon, preferentialBean.getName());
            // Color.parseColor accepts forms such as "#FF5500" and throws IllegalArgumentException
            // for text it cannot parse.
            helper.getView(R.id.tv_jian).setBackgroundColor(Color.parseColor(preferentialBean.getColorType()));
        } else {
            helper.getView(R.id.tv_jian).setVisibility(View.GONE);
            helper.getView(R.id.tv_goods_coupon).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        HousekeepingItemAdapter adapter = new HousekeepingItemAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(bean.getMaxItems());
        // The callback's adapter parameter is the nested item adapter, so position indexes this
        // shop's getMaxItems list. The cast requires those items to be MaxItemsBean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QueryShopListBean.DataBean.MaxItemsBean maxItemsBean = (QueryShopListBean.DataBean.MaxItemsBean) adapter.getData().get(position);
                //跳转到店铺
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("itemId", maxItemsBean.getId());
                context.startActivity(intent);
            }
        });
    }
}
