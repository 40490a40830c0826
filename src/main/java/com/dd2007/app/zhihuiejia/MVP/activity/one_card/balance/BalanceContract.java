/*
 * Declares the balance screen's contract: the view methods the presenter calls with parsed
 * results, and the model requests the presenter sends with a callback that receives the raw
 * response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ChargeSetMenuResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AllChargeCardResponse;

import java.util.List;

public class BalanceContract {
    interface BalanceView extends BaseView {

        /**
         * 展示套餐项
         *
         * @param menus
         */
        void showRechargeMenu(List<ChargeSetMenuResponse.DataBean> menus);

        /**
         * 展示转卡卡片列表
         *
         * @param cards
         */
        void showCardList(List<AllChargeCardResponse.DataBean> cards);

        /**
         * 刷新余额
         *
         * @param balance 新余额
         */
        void showBalance(String balance);

    }

    /**
     * Each request sends its parameters and returns nothing, and results arrive only through the
     * callback; the first two take a raw PresenterCallback, the last two one typed to BalanceView.
     */
    interface BalanceModel {

        void requestRechargeMenu(String houseId, BasePresenter.PresenterCallback callback);

        void requestTurnOutCards(String cardNo, String houseId, BasePresenter.PresenterCallback callback);

        void requestCardInfo(String cardNo, BasePresenter<BalanceView>.PresenterCallback callback);

        void requestRechargeInfo(String cardNo, BasePresenter<BalanceView>.PresenterCallback callback);

    }
}
