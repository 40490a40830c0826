/*
 * Declares the two sides of the withdrawal flow: the view callbacks that the presenter's response
 * handlers drive, and the model requests, each of which reports through a PresenterCallback
 * instead of a return value.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.Tixian;

import com.dd2007.app.zhihuiejia.base.BaseView;

import java.util.Map;

public class TiXianContract {
    public interface TiXianView extends BaseView {

        void onWithdrawSuccess(String data);

        void onPayPwdVerified();

        void onPayPwdNotSet();
    }

    public interface TiXianModel {
        void loadConfig(
                com.dd2007.app.zhihuiejia.base.BasePresenter<TiXianView>.PresenterCallback callback);

        void verifyPayPassword(String payPwd,
                com.dd2007.app.zhihuiejia.base.BasePresenter<TiXianView>.PresenterCallback callback);

        void submitWithdraw(Map<String, String> params,
                com.dd2007.app.zhihuiejia.base.BasePresenter<TiXianView>.PresenterCallback callback);

        /**
         * sign is the value returned by the submitWithdraw request and is sent with the same
         * params.
         */
        void submitSigned(Map<String, String> params, String sign,
                com.dd2007.app.zhihuiejia.base.BasePresenter<TiXianView>.PresenterCallback callback);
    }
}
