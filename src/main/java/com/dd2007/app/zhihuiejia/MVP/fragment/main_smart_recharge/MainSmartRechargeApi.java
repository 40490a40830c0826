/*
 * Builds the three app POST requests behind the home charging card: reading a card's state by
 * number, reading the user's recharge card, and ending a charge. Each starts from
 * createAppPostBuilder, sets an endpoint from ApiEndpoints and its form fields, and hands the
 * reply to the presenter callback passed in. Results therefore reach
 * MainSmartRechargeContract.View only by way of that callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart_recharge;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;

public class MainSmartRechargeApi extends RequestBuilder {

    public MainSmartRechargeApi(String tag) {
        super(tag);
    }

    //查询充电订单状态
    public void queryCardInfo(String cardNO, BasePresenter<MainSmartRechargeContract.View>.PresenterCallback callBack) {
        // The card number is the only field sent.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryCardInfo)
                .addParams("cardNo", cardNO)
                .build().execute(callBack);
    }

    //查询一键充电余额
    public void queryRechargeInfo(BasePresenter<MainSmartRechargeContract.View>.PresenterCallback callBack) {
        // Needs no card number; both fields are fixed values.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.findCardById)
                .addParams("type", "0")
                .addParams("userType", "app")
                .build().execute(callBack);
    }

    //结束充电
    public void stopCharging(RechargeRequest rechargeRequest, BasePresenter<MainSmartRechargeContract.View>.PresenterCallback callBack) {
        // Copies the four fields from the request unchanged; the fragment's confirm handler fills
        // code from the card's stationno and macId as a string.
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.chargeOperation)
                .addParams("code", rechargeRequest.getCode())//插座编码
                .addParams("operation", rechargeRequest.getOperation())//-1结束充电
                .addParams("macid", rechargeRequest.getMacId())//设备id
                .addParams("cardNo", rechargeRequest.getCardNo())//充电卡号
                .build().execute(callBack);
    }
}
