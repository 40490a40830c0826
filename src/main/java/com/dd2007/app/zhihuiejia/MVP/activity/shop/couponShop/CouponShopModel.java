package com.dd2007.app.zhihuiejia.MVP.activity.shop.couponShop;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;

public class CouponShopModel extends RequestBuilder implements CouponShopContract.CouponShopModel {

    public CouponShopModel(String tag) {
        super(tag);
    }

    /**
     * 优惠券可用商品
     */
    @Override
    public void requestItems(String preferentialId, int pageNum, int pageSize, BasePresenter<CouponShopContract.CouponShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.preferentialOfItemSpu)
                .addParams("preferentialId", preferentialId)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }

    @Override
    public void requestItemSpec(String itemId, BasePresenter<CouponShopContract.CouponShopView>.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.findSpecInfoByItemId + itemId)
                .build()
                .execute(callback);
    }

    @Override
    public void requestAddToCart(AddOrderItemsBean bean, BasePresenter<CouponShopContract.CouponShopView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", bean.getItemId())
                .addParams("itemNum", bean.getItemNum() + "")
                .build()
                .execute(callback);
    }
}
