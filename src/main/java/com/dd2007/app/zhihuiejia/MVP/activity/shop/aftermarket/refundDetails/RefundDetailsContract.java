/*
 * Declares the two sides of the refund-details screen: a view that receives parsed refund and
 * customer-service results, and a model that starts the four network requests. Each request
 * reports back through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.refundDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.OrderRefundListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

public class RefundDetailsContract {

    /**
     * Methods the presenter invokes after parsing a response.
     */
    public interface RefundDetailsView extends BaseView {

        void showRefundInfo(OrderRefundListBean data);

        void showCustomerService(ImAccountResponse data);

        void showRefundDetail(OrderRefundListBean data);

        void onSubmitSuccess();
    }

    /**
     * Each request method is asynchronous and hands its raw result to callback instead of
     * returning it.
     */
    public interface RefundDetailsModel {

        void loadRefundInfo(String refundRecordId, String orderNo, String orderItemId, BasePresenter<RefundDetailsView>.PresenterCallback callback);

        void cancelRefund(String refundId, BasePresenter<RefundDetailsView>.PresenterCallback callback);

        void loadCustomerService(String proprietorId, BasePresenter<RefundDetailsView>.PresenterCallback callback);

        void submitRefund(String refundId, String type, String refundReason, BasePresenter<RefundDetailsView>.PresenterCallback callback);
    }
}
