/*
 * Builds and sends the recharge screen's HTTP requests. Each method starts a form POST from the
 * inherited createAppPostBuilder, fills it from a RechargeRequest or a card number, and executes
 * it asynchronously with the presenter's callback, which receives the response. The methods share
 * no state, so they can be called in any order.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeContract.RechargeHomeModel;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeContract.RechargeHomeView;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * description: RechargeHomeNewActivity Model
 */
public class RechargeHomeModelImpl extends RequestBuilder implements RechargeHomeModel {

    /**
     * The tag is handed unchanged to RequestBuilder, which holds it for the requests built here.
     */
    public RechargeHomeModelImpl(String requestTag) {
        super(requestTag);
    }

    @Override
    public void queryCardInfo(String cardNo, BasePresenter<RechargeHomeView>.PresenterCallback callback) {
        // Sends only the card number, under the key "cardNo".
        createAppPostBuilder().url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryCardInfo)
                .addParams("cardNo", cardNo)
                .build().execute(callback);
    }

    @Override
    public void startRecharge(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback) {
        PostFormBuilder getSocketInfo = createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.getSocketInfo);
        // houseId and operatorId come from AppPrefs rather than from the request, so they reflect
        // the stored account even if the caller set nothing for them.
        getSocketInfo.addParams("cardNo", request.getCardNo())
                .addParams("stationno", request.getStationNo())
                .addParams("macid", request.getMacId())
                .addParams("houseId", AppPrefs.getHouseId())
                .addParams("socketId", request.getSocketId())
                .addParams("type", request.getType())
                .addParams("operatorId", AppPrefs.getOperatorId());
        // usemoney is only sent when a usage amount was set
        if (!TextUtils.isEmpty(request.getUseMoney())) {
            // Callers that set no use amount, such as the type "1" and "3" status queries, send
            // the request without this key.
            getSocketInfo.addParams("usemoney", request.getUseMoney());
        }
        getSocketInfo.build().execute(callback);
    }

    @Override
    public void switchSocket(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback) {
        // The station number travels under the key "code" here, while the other requests use
        // "stationno" or "params1".
        createAppPostBuilder().url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.chargeOperation)
                .addParams("code", request.getStationNo())
                .addParams("operation", request.getOperation())
                .addParams("macid", request.getMacId())
                .addParams("cardNo", request.getCardNo())
                .build().execute(callback);
    }

    @Override
    public void sendDeviceCommand(RechargeRequest request, BasePresenter<RechargeHomeView>.PresenterCallback callback) {
        // The command goes to the fee-rule endpoint. The station number is sent as "params1", and
        // "code" is always sent as an empty string.
        createAppPostBuilder().url(ApiEndpoints.SmartEndpoints.ChargeEndpoints.queryFeeRule)
                .addParams("command", request.getCommand())
                .addParams("cardno", request.getCardNo())
                .addParams("params1", request.getStationNo())
                .addParams("code", "")
                .build().execute(callback);
    }
}
