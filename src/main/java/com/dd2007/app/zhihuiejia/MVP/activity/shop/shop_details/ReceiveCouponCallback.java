/*
 * Handles the reply to claiming a coupon. After hiding the loading indicator, it parses the text
 * into ReceiveCouponResponse and hands the whole object to showReceiveCoupon, so the view decides
 * success or failure. Network failures are left to the inherited onError.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ReceiveCouponResponse;

class ReceiveCouponCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{
    final ShopDetailsPresenter presenter;

    ReceiveCouponCallback(ShopDetailsPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        presenter.getView().hideLoading();

        ReceiveCouponResponse couponResponse = JsonUtils.parseToT(response, ReceiveCouponResponse.class);
        // A null parse result ends handling silently.
        if (couponResponse==null){
            return;
        }
        presenter.getView().showReceiveCoupon(couponResponse);
    }
}
