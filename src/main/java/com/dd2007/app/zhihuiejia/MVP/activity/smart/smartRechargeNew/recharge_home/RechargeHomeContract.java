/*
 * Declares the recharge screen's model-view contract. The model sends card, recharge, socket and
 * command requests and reports each response through a presenter callback. The view receives the
 * parsed results and is asked to schedule the next status check.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AccountingRulesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;

/**
 * description: RechargeHomeNewActivity Contract
 */
public class RechargeHomeContract {

    public interface RechargeHomeModel {
        /**
         * Looks up one card by its number.
         */
        void queryCardInfo(String cardNo, BasePresenter<RechargeHomeView>.PresenterCallback callback);

        /**
         * Submits a socket-info request built from the recharge request.
         */
        void startRecharge(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback);

        /**
         * Sends the socket operation carried in the request.
         */
        void switchSocket(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback);

        /**
         * Sends the command code carried in the request, together with card and station.
         */
        void sendDeviceCommand(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback);
    }

    public interface RechargeHomeView extends BaseView {
        /**
         * Receives the socket and card state returned by a status query.
         */
        void onSocketInfoReceived(RechargeSocketInfo.DataBean socketInfoBean);

        void showCardInfo(RechargeCardInfoBean cardInfoBean);

        void showAccountingRules(AccountingRulesResponse accountingRulesResponse);

        /**
         * Asks for a status re-check after the view's own fixed delay.
         */
        void scheduleStatusCheckDefault(String status);

        /**
         * Asks for a status re-check after the given delay in milliseconds.
         */
        void scheduleStatusCheck(String status, int duration);
    }
}
