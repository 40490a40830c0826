/*
 * Sends a form POST to the charge transfer endpoint with the source card, target card and amount
 * as strings, and passes the raw reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class BalanceTurnOutModel extends RequestBuilder implements BalanceTurnOutContract.BalanceTurnOutModel {

    public BalanceTurnOutModel(String tag) {
        super(tag);
    }

    /**
     * 充电卡转账：money moves from cardNo to toCardNo.
     */
    @Override
    public void requestTurnOut(String cardNo, String toCardNo, String money, BasePresenter<BalanceTurnOutContract.BalanceTurnOutView>.PresenterCallback callback) {
        // The amount is sent exactly as the string the activity built, with no rounding here.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.chargeTransfer)
                .addParams("cardNo", cardNo)
                .addParams("toCardNo", toCardNo)
                .addParams("money", money)
                .build()
                .execute(callback);
    }
}
