/*
 * Builds and sends the HTTP requests behind the secondary classification contract, using the
 * builders it inherits from RequestBuilder with the tag given at construction. Goods lists and
 * item specs go out as GET requests from createGetBuilderWithUser. Coupon goods and add-to-cart go
 * out as POST requests from createPostBuilderWithAppType. Each request is executed at once, and
 * the caller's callback receives the reply.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.secondary_classification_shop;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.Map;

public class SecondaryClassificationModel extends RequestBuilder implements SecondaryClassificationContract.SecondaryClassificationModel {

    public SecondaryClassificationModel(String tag) {
        super(tag);
    }

    /**
     * 商品列表; params carry the filters (categoryId, keyWord, shopId, isServer) and paging.
     */
    @Override
    public void requestItems(Map<String, String> params, BasePresenter<SecondaryClassificationContract.SecondaryClassificationView>.PresenterCallback callback) {
        // Every map entry becomes a query parameter unchanged, so the caller decides the filters
        // and paging; an empty map sends only what the builder adds by itself.
        GetBuilder builder = createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.findItems);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build().execute(callback);
    }

    @Override
    public void requestCouponItems(String preferentialId, int pageNum, int pageSize, BasePresenter<SecondaryClassificationContract.SecondaryClassificationView>.PresenterCallback callback) {
        // Page numbers are sent as decimal strings, e.g. pageNum 2 and pageSize 10 become "2" and
        // "10".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.preferentialOfItemSpu)
                .addParams("preferentialId", preferentialId)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(callback);
    }

    @Override
    public void requestItemSpec(String itemId, BasePresenter<SecondaryClassificationContract.SecondaryClassificationView>.PresenterCallback callback) {
        // The item id is appended straight onto the endpoint path instead of being sent as a
        // parameter, so the endpoint constant has to end where the id belongs.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.findSpecInfoByItemId + itemId)
                .build()
                .execute(callback);
    }

    @Override
    public void requestAddToCart(AddOrderItemsBean bean, BasePresenter<SecondaryClassificationContract.SecondaryClassificationView>.PresenterCallback callback) {
        // Only the bean's item id and quantity are sent; any other fields it holds are not part of
        // this request.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", bean.getItemId())
                .addParams("itemNum", bean.getItemNum() + "")
                .build()
                .execute(callback);
    }
}
