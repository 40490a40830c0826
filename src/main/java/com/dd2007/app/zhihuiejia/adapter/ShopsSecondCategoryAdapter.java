/*
 * Lists the second-level categories of the service market, each row showing a title, a category
 * image and a two-column grid of its goods through a nested ShopListAdapter. Each ShopsListBean
 * pairs the category data with an optional ShopsBean holding the goods. Goods taps and add-to-cart
 * taps go to the MainServeShopsContract.View, which is asked to handle login first whenever
 * BaseApplication has no current user. The image and the see-more view both open
 * SecondaryClassificationActivity for the category with isServer set to "1".
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop.SecondaryClassificationActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details.ShopDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBookingDetails.GroupBookingDetailsActivity;
import com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops.MainServeShopsContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsListBean;
import com.dd2007.app.zhihuiejia.tools.SpaceItemDecoration;

import java.util.List;

/**
 * 服务商集市二级分类商品adapter
 *
 */
public class ShopsSecondCategoryAdapter extends BaseQuickAdapter<ShopsListBean,BaseViewHolder> {
    /**
     * Taken from the bound row's view on each bind and then used by the click listeners created in
     * that bind.
     */
    private Context context;
    /**
     * One decoration instance is shared by the grids of all rows.
     */
    private SpaceItemDecoration itemDecoration;
    private final MainServeShopsContract.View listener;

    public ShopsSecondCategoryAdapter(MainServeShopsContract.View listener) {
        super(R.layout.list_item_shop_second_category, null);
        this.listener = listener;
        // Created once so the remove-then-add in bindCategory finds this same instance on a
        // recycled grid.
        itemDecoration = new SpaceItemDecoration(15, 2);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopsListBean item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder helper, ShopsListBean bean){
        context = helper.itemView.getContext();
        final ShopCategoryBean.DataBean categoryBean = bean.getCategoryBean();
        final ShopsBean shopsBean = bean.getShopsBean();

        ImageView adView = (ImageView) helper.getView(R.id.adView);
        RecyclerView shopList = (RecyclerView) helper.getView(R.id.shopList);

        shopList.setLayoutManager(new GridLayoutManager(context, 2));
        // A new grid adapter per bind, so its listeners close over this row's categoryBean.
        final ShopListAdapter shopAdapter = new ShopListAdapter(context);
        // Removing before adding keeps a recycled grid from holding two copies of the shared
        // decoration, which would apply its spacing twice.
        shopList.removeItemDecoration(itemDecoration);
        shopList.addItemDecoration(itemDecoration);

        //绑定分类标题；
        helper.setText(R.id.categoryName, categoryBean.getCategory_name());

        //加载分类图片
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // Error and placeholder use the same image; memory and disk caching are both off, so the
        // image is fetched again on every bind.
        options.error(R.mipmap.site);
        options.placeholder(R.mipmap.site);
        options
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        //加载图片
        com.bumptech.glide.Glide.with(context).load(bean.getCategoryBean().getImagePath()).apply(options).into(adView);

        // When the ShopsBean or its data is null the new adapter gets no goods and the grid stays
        // empty.
        if (null != shopsBean && null != shopsBean.getData()){
            List<ShopItem> shopItems = shopsBean.getData();
            shopAdapter.setNewData(shopItems);
        }

        //立即加入购物车点击
        shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                ShopItem shopItem = (ShopItem) adapter.getData().get(i);
                switch (view.getId()){
                    case R.id.addCart:
                        // Adding to the cart needs a logged-in user; otherwise only needLogin is
                        // called and nothing is added.
                        if(BaseApplication.getCurrentUser() == null){
                            listener.needLogin();
                        }else {
                            //加入购物车
                            listener.addToCart(shopItem);
                        }
                        break;
                }
            }
        });

        //跳转商铺详情页
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Same login gate for opening goods; onShopOpen is called before the detail screen
                // starts.
                if(BaseApplication.getCurrentUser() == null){
                    listener.needLogin();
                } else {
                    listener.onShopOpen();
                    ShopItem shopItem = (ShopItem) adapter.getData().get(i);
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    Intent intent1 = new Intent(context, GroupBookingDetailsActivity.class);
                    intent.putExtra("itemId", shopItem.getItemId());
                    intent1.putExtra("itemId",shopItem.getItemId());
                    // activityType 4 opens the group booking screen; any other number opens the
                    // shop details, and only that path adds isServer "1". A null or non-numeric
                    // value makes parseInt throw NumberFormatException.
                    if(Integer.parseInt(shopItem.getActivityType()) == 4){
                        context.startActivity(intent1);
                    }else {
                        intent.putExtra("isServer", "1");
                        context.startActivity(intent);
                    }

                }
            }
        });

        // Attached after its data and listeners are set.
        shopList.setAdapter(shopAdapter);

        //跳转分类详情
        helper.getView(R.id.seeMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多
                Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                intent.putExtra("categoryName",categoryBean.getCategory_name());
                intent.putExtra("categoryId",categoryBean.getCategory_id());
                intent.putExtra("isServer","1");
                context.startActivity(intent);
            }
        });

        // The image tap opens the same screen with the same extras as see-more.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多
                Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                intent.putExtra("categoryName",categoryBean.getCategory_name());
                intent.putExtra("categoryId",categoryBean.getCategory_id());
                intent.putExtra("isServer","1");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setNewData(@Nullable List<ShopsListBean> data) {
        super.setNewData(data);
    }
}
