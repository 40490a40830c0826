/*
 * Fetches and unpacks the balance screen's data: recharge packages, transferable cards, and the
 * current balance from two endpoints. Each load method has the model send a request and passes an
 * anonymous PresenterCallback, whose onResponse forwards to handleResponse. There the JSON is
 * parsed into a response class, and a null result or a false state stops the chain. Only a
 * successful response with a view still attached reaches the BalanceView. Only loadRechargeMenu
 * calls showError, and loadRechargeInfo skips the base handling and asks the view to retry on
 * network errors.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ChargeSetMenuResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AllChargeCardResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CardInfoByNoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoResponse;

import okhttp3.Call;

public class BalancePresenter extends BasePresenter<BalanceContract.BalanceView> {

    private BalanceContract.BalanceModel model;

    /**
     * The url argument is passed only to the model; the activity supplies its tag here.
     */
    public BalancePresenter(String url) {
        model = new BalanceModelImpl(url);
    }

    /**
     * 加载充值套餐
     *
     * @param houseId
     */
    public void loadRechargeMenu(String houseId) {
        // A null house id is sent as an empty string rather than being left out.
        if (houseId == null) {
            houseId = "";
        }
        final String finalHouseId = houseId;
        model.requestRechargeMenu(finalHouseId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The view check comes before parsing, so a response that arrives after the screen
                // detached is dropped without further work.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                ChargeSetMenuResponse menuResponse = JsonUtils.parseToT(response, ChargeSetMenuResponse.class);
                // A null parse result counts as malformed data and is reported as "数据解析错误"; a
                // false state shows the server's own message instead.
                if (menuResponse == null) {
                    getView().showError("数据解析错误");
                    return;
                }
                if (!menuResponse.isState()) {
                    getView().showError(menuResponse.getMsg());
                    return;
                }
                getView().showRechargeMenu(menuResponse.getData());
            }
        });
    }

    /**
     * 加载被转卡列表
     *
     * @param cardNo
     * @param houseId
     */
    public void loadTurnOutCards(String cardNo, String houseId) {
        model.requestTurnOutCards(cardNo, houseId, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Parse failures and rejected responses are ignored silently, which leaves
                // cardList null, so the turn-out button keeps showing its empty-list toast.
                AllChargeCardResponse allChargeCardResponse = JsonUtils.parseToT(response, AllChargeCardResponse.class);
                if (allChargeCardResponse == null) {
                    return;
                }
                if (!allChargeCardResponse.isState()) {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                getView().showCardList(allChargeCardResponse.getData());
            }
        });
    }

    /**
     * 刷新卡片余额
     *
     * @param cardNo
     */
    public void loadCardInfo(String cardNo) {
        model.requestCardInfo(cardNo, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                CardInfoByNoResponse cardInfoByNoResponse = JsonUtils.parseToT(response, CardInfoByNoResponse.class);
                if (cardInfoByNoResponse == null) {
                    return;
                }
                if (!cardInfoByNoResponse.isState())
                    return;
                if (getView() == null) {
                    return;
                }
                // The balance string goes to showBalance, which parses it into a double.
                getView().showBalance(cardInfoByNoResponse.getData().getChargeBalance());
            }
        });
    }

    /**
     * 刷新充值卡余额
     *
     * @param cardNo
     */
    public void loadRechargeInfo(String cardNo) {
        model.requestRechargeInfo(cardNo, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the other loads, a network failure here asks the view to retry instead of
                // calling the base error handling.
                if (getView() == null) {
                    return;
                }
                getView().onRetry();
            }

            @Override
            public void handleResponse(String response, int id) {
                // super.handleResponse is not called here, so any base-class handling of the
                // response is skipped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                RechargeCardInfoResponse rechargeCardInfoResponse = JsonUtils.parseToT(response, RechargeCardInfoResponse.class);
                if (rechargeCardInfoResponse == null) {
                    return;
                }
                if (!rechargeCardInfoResponse.isState()) {
                    return;
                }
                RechargeCardInfoBean cardInfo = rechargeCardInfoResponse.getData();
                // The string from getAccmoney is passed to showBalance as the new balance.
                getView().showBalance(cardInfo.getAccmoney());
            }
        });
    }
}
