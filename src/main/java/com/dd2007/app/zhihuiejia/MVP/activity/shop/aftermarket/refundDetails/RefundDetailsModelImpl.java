/*
 * Sends the four refund-related requests as POST calls with form parameters. Each is built through
 * createPostBuilderWithAppType and executed with the caller's callback, so the response is
 * delivered to the presenter rather than returned. No method here parses or checks a result; that
 * is left to the callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class RefundDetailsModelImpl extends RequestBuilder implements RefundDetailsContract.RefundDetailsModel {

    /**
     * tag is passed unchanged to RequestBuilder.
     */
    public RefundDetailsModelImpl(String tag) {
        super(tag);
    }


    /**
     * Parameter names differ from argument names: refundRecordId is sent as refundId and
     * orderItemId as itemId.
     */
    @Override
    public void loadRefundInfo(String refundRecordId, String orderNo, String orderItemId, BasePresenter<RefundDetailsContract.RefundDetailsView>.PresenterCallback callback) {

        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.appQueryRefundDataList)
                .addParams("refundId", refundRecordId)
                .addParams("orderNo", orderNo)
                .addParams("itemId", orderItemId)
                .build()
                .execute(callback);
    }

    @Override
    public void cancelRefund(String refundId, BasePresenter<RefundDetailsContract.RefundDetailsView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.cancelRefundRequest)
                .addParams("refundId", refundId)
                .build()
                .execute(callback);
    }

    @Override
    public void loadCustomerService(String proprietorId, BasePresenter<RefundDetailsContract.RefundDetailsView>.PresenterCallback callback) {
        // The current user is dereferenced without a null check, so a signed-in user is a
        // precondition; otherwise this throws before any request is built.
        UserBean user = BaseApplication.getCurrentUser();
        // userType and source are fixed values; only shopId varies with the argument.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserRelation)
                .addParams("userType", "0")
                .addParams("userId", user.getUserId())
                .addParams("mobile", user.getPhone())
                .addParams("source", "ZHYJ")
                .addParams("shopId", proprietorId)
                .build()
                .execute(callback);
    }

    /**
     * type and refundReason are sent as given, with no validation here.
     */
    @Override
    public void submitRefund(String refundId, String type, String refundReason, BasePresenter<RefundDetailsContract.RefundDetailsView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.userRefuseToRefund)
                .addParams("refundId", refundId)
                .addParams("type", type)
                .addParams("refundReason", refundReason)
                .build()
                .execute(callback);
    }
}
