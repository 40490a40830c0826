/*
 * Builds and sends the HTTP requests behind order confirmation: order submission, amount
 * calculation and the user's address list. Each request hands its raw response to the presenter's
 * callback without parsing it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConfirmOrder;

import android.util.Log;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class IntegralConfirmOrderModel extends RequestBuilder {



    public IntegralConfirmOrderModel(String tag) {
        super(tag);
    }

    /**
     * Posts the same items and userAreaId pair that the calculation request sends, with items
     * passed as one string parameter.
     */
    public void requestOrderSubmission(String items, String userAreaId, BasePresenter<IntegralConfirmOrderContract.ConfirmOrderView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addOrder)
                .addParams("userAreaId",userAreaId)
                .addParams("items",items)
                .build().execute(callback);
    }

    public void requestOrderCalculation(String items,String userAreaId, BasePresenter<IntegralConfirmOrderContract.ConfirmOrderView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.countOrderAmount)
                .addParams("items",items)
                .addParams("userAreaId",userAreaId)
                .build().execute(callback);
        // Logs the posted items and userAreaId after the request has been handed to execute().
        Log.d("AAAAA","结算的集合参数：" + items +
                "用户ID：" + userAreaId);
    }

    /**
     * Adds no parameters of its own; it relies on whatever createGetBuilderWithUser puts on the
     * request.
     */
    public void requestUserAddress(BasePresenter<IntegralConfirmOrderContract.ConfirmOrderView>.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build().execute(callback);
    }
}
