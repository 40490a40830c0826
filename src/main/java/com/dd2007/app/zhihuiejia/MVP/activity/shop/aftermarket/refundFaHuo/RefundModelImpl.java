/*
 * Builds the two POST requests behind a return shipment. One submits a refund's tracking number
 * and chosen courier; the other fetches the list of courier types. Both send the raw response to
 * the presenter's callback, which does the parsing.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundFaHuo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class RefundModelImpl extends RequestBuilder implements RefundContract.RefundModel {


    /**
     * The tag comes from the activity by way of RefundPresenter and is passed unchanged to
     * RequestBuilder.
     */
    public RefundModelImpl(String requestTag) {
        super(requestTag);
    }

    @Override
    public void submitRefund(String applyMainId, String refundExpressNo, String deliveryTypeId, String deliveryTypeName, BasePresenter<RefundContract.RefundView>.PresenterCallback callback) {
        // The interface's applyMainId parameter goes out under the name "refundId".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.sendRefundGoodsDelivery)
                .addParams("refundId", applyMainId)
                .addParams("refundExpressNo", refundExpressNo)
                .addParams("deliveryTypeId", deliveryTypeId)
                .addParams("deliveryTypeName", deliveryTypeName)
                .build()
                .execute(callback);
    }

    @Override
    public void loadDeliveryTypes(BasePresenter<RefundContract.RefundView>.PresenterCallback callback) {
        // Sends no parameters beyond whatever createPostBuilderWithAppType already sets.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryAllDelivery)
                .build()
                .execute(callback);
    }
}
