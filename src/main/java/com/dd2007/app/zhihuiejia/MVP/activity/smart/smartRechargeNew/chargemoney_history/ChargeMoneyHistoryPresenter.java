/*
 * Fetches recharge-record pages through the model and routes the parsed result to the view. Each
 * loadHistory call makes one request whose callback parses the JSON and calls either showHistory
 * or showFailure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.chargemoney_history;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ChargeMoneyHistoryResponse;

/**
 * 智慧系列_充值记录_Prsenter
 */
public class ChargeMoneyHistoryPresenter extends BasePresenter<ChargeMoneyHistoryContract.ChargeMoneyHistoryView> implements BasePresenter.RequestCallback {
    private ChargeMoneyHistoryContract.ChargeMoneyHistoryModel model;

    public ChargeMoneyHistoryPresenter(String accessToken) {
        super(false);

        // The model receives the access token, which it passes on to the request builder.
        this.model = new ChargeMoneyHistoryModel(accessToken);
    }

    public void loadHistory(String cardNo, int pageIndex) {
        model.fetchHistory(cardNo, pageIndex, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw response is cast to String, so a non-String value would throw
                // ClassCastException here.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                ChargeMoneyHistoryResponse historyResponse = JsonUtils.parseToT(response, ChargeMoneyHistoryResponse.class);

                // When the response cannot be parsed, the view is not called, so neither rows nor
                // an error are shown.
                if (historyResponse == null) {
                    return;
                }
                if (historyResponse.isState()) {
                    getView().showHistory(historyResponse);
                } else {
                    // A response whose state is false shows the server's message instead of rows.
                    getView().showFailure(historyResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure( String response, int id, int code) {

    }
}
