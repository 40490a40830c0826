/*
 * Declares both sides of the pay screen: the view callbacks the activity implements, each starting
 * one pay flow or reporting a result, and the request operations the model implements. Each
 * request operation hands its response to the given presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AppUnifiedorderResponse;

import java.util.Map;

public class AppPayContract {

    public interface AppPayView extends BaseView {
        void aliPay(String orderInfo);
        void onUnifiedOrder(AppUnifiedorderResponse.DataBean resultBean);
        void onWebOrder(String webUrl);
        void onUnionPayOrder(AppUnifiedorderResponse.DataBean data);
        void onOtherPlatAccounts(String resultM);
        void requestPay();
        void showPayResult(boolean isSuccess, String state);
        void onPayUrlOrder(AppUnifiedorderResponse.DataBean data);
    }

    public interface AppPayPresenter {
        /**
         * Every operation is asynchronous. Its outcome reaches only the callback passed in, not a
         * return value.
         */
        void requestPayParams(Map<String, String> params, BasePresenter<AppPayView>.PresenterCallback callback);
        void postToUrl(String payUrl, Map<String, String> params, BasePresenter<AppPayView>.PresenterCallback callback);
        void payWithPassword(String money, String pwd, BasePresenter<AppPayView>.PresenterCallback callback);
        void queryOrderStatus(String orderId, String tableDate, BasePresenter<AppPayView>.PresenterCallback callback);
    }
}
