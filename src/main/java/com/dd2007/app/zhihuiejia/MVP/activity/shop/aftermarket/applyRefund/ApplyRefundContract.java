/*
 * Groups the two sides of the refund-application screen. The model side makes four requests, and
 * each one hands its raw result to the presenter callback passed to it. The view side receives the
 * parsed result of each request through a matching method.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.aftermarket.applyRefund;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCauseBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RefundCountMoneyBean;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * class:   申请退款接口抽象类
 */
public class ApplyRefundContract {

    /**
     * Package-private, so only code in this package can implement or call it. Each method reports
     * its outcome only through the callback passed as its last argument.
     */
    interface ApplyRefundModel{

        void uploadImage(LocalMedia path, String type, BasePresenter<ApplyRefundView>.PresenterCallback callback);

        void fetchRefundCauses(String orderState, BasePresenter<ApplyRefundView>.PresenterCallback callback);

        void fetchRefundCountMoney(String orderNo, String itemIds, BasePresenter<ApplyRefundView>.PresenterCallback callback);

        void submitRefund(String orderNo, String itemIds, String refundType, String refundReason, String refundAmount,
                          String refundInstructions, String refundCredentials, BasePresenter<ApplyRefundView>.PresenterCallback callback);
    }

    /**
     * Each method gets a bean whose state flag was true. A false flag arrives instead through
     * showFailure, which is inherited from BaseView.
     */
    public interface ApplyRefundView extends BaseView{

        void onUploadImageSuccess(PutImageBean bean);

        void onRefundCausesLoaded(RefundCauseBean bean);

        void onRefundCountMoneyLoaded(RefundCountMoneyBean bean);

        void onSubmitRefundSuccess(JsonUtils result);
    }
}
