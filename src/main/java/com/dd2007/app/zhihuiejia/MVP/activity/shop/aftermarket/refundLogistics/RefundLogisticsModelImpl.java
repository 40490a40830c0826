/*
 * Sends the refund-logistics request: the refund id is posted to the refund logistics endpoint,
 * and the reply goes to the presenter's callback, which parses it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundLogistics;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * The tag is passed through to RequestBuilder.
 */
public class RefundLogisticsModelImpl extends RequestBuilder implements RefundLogisticsContract.RefundLogisticsModel {

    public RefundLogisticsModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestLogistics(String refundId, BasePresenter<RefundLogisticsContract.RefundLogisticsView>.PresenterCallback callback) {
        // POSTs with the app type added.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryRefundOrderLogisticsInfo)
                .addParams("refundId",refundId)
                .build()
                .execute(callback);
    }
}
