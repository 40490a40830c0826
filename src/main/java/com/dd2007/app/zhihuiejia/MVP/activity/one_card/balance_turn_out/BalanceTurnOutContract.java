/*
 * Declares the turn-out screen's success callback and the model call that sends an amount from one
 * card to another.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.one_card.balance_turn_out;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

public class BalanceTurnOutContract {

    public interface BalanceTurnOutView extends BaseView {

        /**
         * 转出成功
         */
        void onTurnOutSuccess(String msg);
    }

    public interface BalanceTurnOutModel {

        void requestTurnOut(String cardNo, String toCardNo, String money, BasePresenter<BalanceTurnOutView>.PresenterCallback callback);
    }
}
