/*
 * Pairs a model that fetches one page of recharge records for a card with a view that receives the
 * parsed response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ChargeMoneyHistoryResponse;

public class ChargeMoneyHistoryContract {
    public interface ChargeMoneyHistoryModel {
        /**
         * The model only sends the request; the outcome arrives through callback, which is tied to
         * this contract's view type.
         */
        void fetchHistory(String cardNo, int pageIndex, BasePresenter<ChargeMoneyHistoryView>.PresenterCallback callback);
    }

    public interface ChargeMoneyHistoryView extends BaseView {
        void showHistory(ChargeMoneyHistoryResponse response);
    }
}
