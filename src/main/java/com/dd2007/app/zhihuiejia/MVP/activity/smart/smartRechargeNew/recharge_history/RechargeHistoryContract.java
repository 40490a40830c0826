package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeHistoryResponse;

/**
 * Pairs a model that fetches one page of charging records for a card with a view that receives the
 * parsed response.
 */
public class RechargeHistoryContract {
    public interface RechargeHistoryModel {
        /**
         * pageIndex is the 1-based page that the model forwards to the server as start.
         */
        void fetchHistory(String cardNo, int pageIndex, BasePresenter<RechargeHistoryView>.PresenterCallback callback);
    }

    public interface RechargeHistoryView extends BaseView {
        void showHistory(RechargeHistoryResponse response);
    }
}
