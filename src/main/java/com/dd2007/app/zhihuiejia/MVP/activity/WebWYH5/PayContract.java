/*
 * Declares the pay screen's two sides: the presenter calls a PayModel method with a callback, and
 * that callback ends in one of the PayView methods.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.WebWYH5;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

public class PayContract {

    public interface PayView extends BaseView {
        /**
         * Receives the data string of a successful WeChat pay reply.
         */
        void onPayInfo(String info);
        void onPasswordChecked(boolean result);
        void onPayResult(boolean result);
    }

    public interface PayModel {
        void payByWechat(String id, BasePresenter<PayContract.PayView>.PresenterCallback callback);
        void fetchPayParams(BasePresenter<PayContract.PayView>.PresenterCallback callback);
        void payWithPassword(String money, String psw, BasePresenter<PayContract.PayView>.PresenterCallback callback);
    }
}
