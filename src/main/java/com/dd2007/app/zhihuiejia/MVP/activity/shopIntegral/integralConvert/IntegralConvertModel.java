/*
 * Sends the two POST requests for the points-exchange screen, each with one id parameter: a
 * preferential lookup by id and a coupon claim. Both hand the raw response to the presenter's
 * callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConvert;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class IntegralConvertModel extends RequestBuilder {



    public IntegralConvertModel(String tag) {
        super(tag);
    }

    public void queryPreferential(String preferentialId, BasePresenter<IntegralConvertContract.ConvertView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryIntegralPreferentialById)
                .addParams("preferentialId",preferentialId)
                .build().execute(callback);
    }

    /**
     * The parameter is named couponId; the activity passes a preferential id into it.
     */
    public void exchangeCoupon(String couponId,BasePresenter<IntegralConvertContract.ConvertView>.PresenterCallback callback){
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.userReceiveCoupon)
                .addParams("couponId",couponId)
                .build().execute(callback);
    }
}
