/*
 * Forwards a transfer request to the model and turns the JSON reply into onTurnOutSuccess or
 * showFailure, each carrying the server's message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

public class BalanceTurnOutPresenter extends BasePresenter<BalanceTurnOutContract.BalanceTurnOutView> {

    private BalanceTurnOutContract.BalanceTurnOutModel model;

    public BalanceTurnOutPresenter(String tag) {
        model = new BalanceTurnOutModel(tag);
    }

    //余额转出
    public void turnOut(String cardNo, String toCardNo, String money) {
        model.requestTurnOut(cardNo, toCardNo, money, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // A reply that arrives after the screen is gone is dropped.
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) return;
                // The reply is read only as a state and a message; no data field is used.
                if (result.isState()) {
                    getView().onTurnOutSuccess(result.getMsg());
                } else {
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }
}
