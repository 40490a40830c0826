/*
 * Fetches coupons over HTTP for CouponPresenter.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.coupon;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class CouponModelImpl  extends RequestBuilder implements CouponContract.CouponModel {


    public CouponModelImpl(String tag) {
        super(tag);
    }


    @Override
    public void requestCoupons(String state, BasePresenter<CouponContract.CouponView>.PresenterCallback callBack) {

        // Posts a single state parameter to the haveReceivedCoupon endpoint; nothing is returned,
        // and the reply reaches the presenter only through callBack.
        createPostBuilderWithAppType().url(ApiEndpoints.MarketEndpoints.haveReceivedCoupon)
                .addParams("state",state)
                .build().execute(callBack);

    }

}
