/*
 * Sends the store-discount requests through builders from the RequestBuilder base, which receives
 * the tag given at construction. Item pages and spec details are GETs from the user builder. Cart
 * additions and coupon listing and claiming are POSTs from the app-type builder. Each request
 * hands its response to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeDiscount;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.Map;

public class StoreDiscountModelImpl extends RequestBuilder implements StoreDiscountContract.StoreDiscountModel {

    public StoreDiscountModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadShops(Map<String, String> params, BasePresenter<StoreDiscountContract.StoreDiscountView>.PresenterCallback callback) {
        GetBuilder getBuilder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.findItems);
        // Copies every map entry into a query parameter, so the fragment's pageSize, pageNum and
        // shopId go out unchanged.
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            getBuilder.addParams(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        getBuilder.build().execute(callback);
    }

    @Override
    public void loadShopDetail(String itemId, BasePresenter<StoreDiscountContract.StoreDiscountView>.PresenterCallback callback) {
        // The item id is appended straight onto the endpoint string rather than sent as a named
        // parameter.
        createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.findSpecInfoByItemId + itemId)
                .build().execute(callback);
    }

    @Override
    public void addToCart(AddOrderItemsBean bean, BasePresenter<StoreDiscountContract.StoreDiscountView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", bean.getItemId())
                .addParams("itemNum", bean.getItemNum() + "")
                .build().execute(callback);
    }

    @Override
    public void loadCoupons(String shopId, BasePresenter<StoreDiscountContract.StoreDiscountView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryPreferentialByShop)
                .addParams("shopId", shopId)
                .build().execute(callback);
    }

    @Override
    public void receiveCoupon(String id, BasePresenter<StoreDiscountContract.StoreDiscountView>.PresenterCallback callback) {
        // The coupon's id is sent under the name couponId.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.userReceiveCoupon)
                .addParams("couponId", id)
                .build().execute(callback);
    }
}
