/*
 * Sends the balance screen's four POST requests through the RequestBuilder base, which receives
 * the constructor's url argument. Each method builds an app POST request with the given card or
 * house identifiers and hands the raw response to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class BalanceModelImpl extends RequestBuilder implements BalanceContract.BalanceModel {

    public BalanceModelImpl(String url) {
        super(url);
    }

    @Override
    public void requestRechargeMenu(String houseId, BasePresenter.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryClubCardPackages)
                .addParams("houseId", houseId)
                .build()
                .execute(callback);
    }

    @Override
    public void requestTurnOutCards(String cardNo, String houseId, BasePresenter.PresenterCallback callback) {
        // The transferable-card list comes from the card-info endpoint, filtered by both the card
        // number and the house.
        createAppPostBuilder()
                .url(ApiEndpoints.CardEndpoints.queryCardInfo)
                .addParams("cardNo", cardNo)
                .addParams("houseId", houseId)
                .build()
                .execute(callback);
    }

    @Override
    public void requestCardInfo(String cardNo, BasePresenter<BalanceContract.BalanceView>.PresenterCallback callback) {
        // This method and requestRechargeInfo both look up a card by number alone; the presenter
        // picks one by card type and reads a balance from either.
        createAppPostBuilder()
                .url(ApiEndpoints.CardEndpoints.queryCardInfoByNo)
                .addParams("cardNo", cardNo)
                .build()
                .execute(callback);
    }

    @Override
    public void requestRechargeInfo(String cardNo, BasePresenter<BalanceContract.BalanceView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryChargeCardBalanceDetail)
                .addParams("cardNo", cardNo)
                .build()
                .execute(callback);
    }
}
