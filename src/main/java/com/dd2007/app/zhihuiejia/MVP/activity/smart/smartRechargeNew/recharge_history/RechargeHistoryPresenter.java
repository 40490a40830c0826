/*
 * Fetches charging-record pages through the model and parses each JSON reply, passing either the
 * records or an error message to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeHistoryResponse;

/**
 * 充电记录_presenter
 */
public class RechargeHistoryPresenter extends BasePresenter<RechargeHistoryContract.RechargeHistoryView> {
    private RechargeHistoryContract.RechargeHistoryModel model;

    public RechargeHistoryPresenter(String accessToken) {
        super(false);

        // The model receives the access token, which it passes on to the request builder.
        this.model = new RechargeHistoryModel(accessToken);
    }

    public void loadHistory(String cardNo, int pageIndex) {
        model.fetchHistory(cardNo, pageIndex, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                RechargeHistoryResponse responseBody = JsonUtils.parseToT(response, RechargeHistoryResponse.class);

                // When the response cannot be parsed, the view is not called, so no error shows
                // and the refresh header keeps running.
                if (responseBody == null) {
                    return;
                }

                if (!responseBody.isState()) {
                    // A false state shows the server's message through showError, which also ends
                    // the activity's refresh, and returns before showHistory.
                    getView().showError(responseBody.getMsg());
                    return;
                }

                getView().showHistory(responseBody);
            }
        });
    }
}
