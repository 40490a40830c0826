/*
 * Posts the order number and the already chosen item ids to the refund-goods endpoint, using the
 * shared builder with the app type set. The presenter's callback receives the raw response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundCompile;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class RefundCompileModelImpl extends RequestBuilder implements RefundCompileContract.RefundCompileModel {

    public RefundCompileModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void fetchRefundGoods(String orderNo, String itemIds, BasePresenter<RefundCompileContract.RefundCompileView>.PresenterCallback callback) {
        // Both values go as form fields unchanged; itemIds stays one comma-separated string.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryRefundGoodsByOrderNo)
                .addParams("orderNo", orderNo)
                .addParams("itemIds", itemIds)
                .build()
                .execute(callback);
    }
}
