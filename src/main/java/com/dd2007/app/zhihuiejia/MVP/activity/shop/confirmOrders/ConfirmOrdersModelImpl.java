/*
 * Builds and sends the four order-confirmation requests. Each one passes the presenter's callback
 * straight to execute, so all parsing happens in ConfirmOrdersPresenter. Three are POSTs with the
 * app type added. The address lookup is a GET made with createGetBuilderWithUser and takes no
 * parameters.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ConfirmOrdersModelImpl extends RequestBuilder implements ConfirmOrdersContract.ConfirmOrdersModel {

    public ConfirmOrdersModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void submitOrder(String cartId,String message,String couponsId,String addressId,String contractItem,String articleId, BasePresenter<ConfirmOrdersContract.ConfirmOrdersView>.PresenterCallback callback) {
        // Cart checkout sends contractItem as items, the address id as userAreaId, the buyer's
        // message as messages and the coupon id as coupons to the cart submit endpoint.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.cartSubmitOrder)
                .addParams("items",contractItem)
                .addParams("userAreaId",addressId)
                .addParams("messages", message)
                .addParams("coupons",couponsId)
                .build()
                .execute(callback);
    }

    @Override
    public void requestDefaultAddress(BasePresenter<ConfirmOrdersContract.ConfirmOrdersView>.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build()
                .execute(callback);
    }

    @Override
    public void requestOrderAmount(String contractItem, String couponsId, String addressId, BasePresenter<ConfirmOrdersContract.ConfirmOrdersView>.PresenterCallback callback) {
        // This uses the same items, userAreaId and coupons keys as the two submit calls, with no
        // messages key.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.countOrderAmount)
                .addParams("items",contractItem)
                .addParams("userAreaId",addressId)
                .addParams("coupons",couponsId)
                .build()
                .execute(callback);
    }

    @Override
    public void submitOrderDirect(String items, String messages, String couponsId, String addressId,String articleId, BasePresenter<ConfirmOrdersContract.ConfirmOrdersView>.PresenterCallback callback) {

        // This differs from submitOrder in its endpoint and in taking the items string directly;
        // the four keys sent are the same.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addOrder)
                .addParams("userAreaId",addressId)
                .addParams("items",items)
                .addParams("messages", messages)
                .addParams("coupons",couponsId)
                .build()
                .execute(callback);
    }
}
