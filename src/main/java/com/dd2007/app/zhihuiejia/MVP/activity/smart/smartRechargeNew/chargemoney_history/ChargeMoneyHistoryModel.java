/*
 * Requests one page of recharge records for a card from the server as an app POST built by the
 * inherited request builder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * 充值记录
 */
public class ChargeMoneyHistoryModel extends RequestBuilder implements ChargeMoneyHistoryContract.ChargeMoneyHistoryModel {

    public ChargeMoneyHistoryModel(String mAccessToken) {
        super(mAccessToken);
    }

    @Override
    public void fetchHistory(String cardNo, int pageIndex, BasePresenter<ChargeMoneyHistoryContract.ChargeMoneyHistoryView>.PresenterCallback callback) {
        // start carries the 1-based page number as text and count is fixed at 10 rows per page;
        // the raw response goes to callback, which parses it.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.getRechargeRecord)
                .addParams("cardNo", cardNo)
                .addParams("start", pageIndex + "")
                .addParams("count", "10")
                .addParams("desc", "1")
            .build()
            .execute(callback);
    }
}
