/*
 * Requests one page of charging records for a card from the server as an app POST built by the
 * inherited request builder.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

/**
 * 智慧系列-充电记录_数据请求
 */
public class RechargeHistoryModel extends RequestBuilder implements RechargeHistoryContract.RechargeHistoryModel {

    public RechargeHistoryModel(String mAccessToken) {
        super(mAccessToken);
    }

    @Override
    public void fetchHistory(String cardNo, int pageIndex, BasePresenter<RechargeHistoryContract.RechargeHistoryView>.PresenterCallback callback) {
        // Same parameters as the recharge request, but sent to the charge-record endpoint with a
        // count of 20 rows per page; the raw response goes to callback.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.getChargeRecord)
                .addParams("cardNo", cardNo)
                .addParams("start", pageIndex + "")
                .addParams("count", "20")
                .addParams("desc", "1")
            .build()
            .execute(callback);
    }
}
