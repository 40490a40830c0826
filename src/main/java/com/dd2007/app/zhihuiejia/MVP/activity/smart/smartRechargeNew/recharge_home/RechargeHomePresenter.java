/*
 * Drives a recharge screen's network calls. Each public method hands a RechargeRequest or card
 * number to the RechargeHomeContract model with an anonymous PresenterCallback. That callback's
 * handleResponse parses the JSON reply with JsonUtils and pushes the outcome to the view.
 * submitRecharge always ends in a scheduled status check for the order, while loadSocketInfo and
 * loadCardInfo show data or an error. Pricing rules arrive through two chained device commands,
 * loadAccountingRules and then loadDegreePrices. The model, created from the request tag, is the
 * only state the callbacks share.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.smartRechargeNew.recharge_home.RechargeHomeContract.RechargeHomeView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.params.RechargeRequest;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.RechargeSocketInfo;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AccountingRules1Response;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.AccountingRulesResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.RechargeCardInfoResponse;

import okhttp3.Call;

/**
 * 充值首页Presenter
 */
public class RechargeHomePresenter extends BasePresenter<RechargeHomeView> implements BasePresenter.RequestCallback {

    /**
     * Built once in the constructor from the request tag; every request in this class goes through
     * it.
     */
    private RechargeHomeContract.RechargeHomeModel model;

    public RechargeHomePresenter(String requestTag) {
        super(false);
        model = new RechargeHomeModelImpl(requestTag);
    }

    public void submitRecharge(RechargeRequest rq) {
        // Every outcome schedules a status check for rq's order number. A network error, an
        // unparseable reply or a reply whose state is false uses scheduleStatusCheck with 1000,
        // and only a true state uses the view's default schedule.
        model.switchSocket(rq, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Each callback in this class funnels the raw reply, cast to String, into its own
                // handleResponse.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base error handling runs first; a status check is still scheduled, so a
                // failed submit ends the same way as a rejected one.
                super.onError(call, e, id);
                getView().scheduleStatusCheck(rq.getOrderNo(), 1000);
            }

            @Override
            public void handleResponse(String response, int id) {
                DataStringBean data = JsonUtils.parseToT(response, DataStringBean.class);
                if (data != null) {
                    if (!data.isState()) {
                        getView().showError(data.getMsg());
                        getView().scheduleStatusCheck(rq.getOrderNo(), 1000);
                    } else {
                        getView().scheduleStatusCheckDefault(rq.getOrderNo());
                    }
                } else {
                    getView().scheduleStatusCheck(rq.getOrderNo(), 1000);
                    getView().showError("数据解析错误");
                }
            }
        });
    }

    public void loadSocketInfo(RechargeRequest rq) {
        // The reply's data reaches onSocketInfoReceived only when it parses and its state is true.
        // A false state shows the server message, and a parse failure shows the fixed parse-error
        // text.
        model.startRecharge(rq, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                RechargeSocketInfo data = JsonUtils.parseToT(response, RechargeSocketInfo.class);
                if (data != null) {
                    if (data.isState()) {
                        getView().onSocketInfoReceived(data.getData());
                    } else {
                        getView().showError(data.getMsg());
                    }
                } else {
                    getView().showError("数据解析错误");
                }
            }
        });
    }

    public void loadCardInfo(String number) {
        model.queryCardInfo(number, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                RechargeCardInfoResponse data = JsonUtils.parseToT(response, RechargeCardInfoResponse.class);
                // A reply that parses but has a false state shows the same parse-error text as an
                // unparseable one, so the server's message is not shown here.
                if (data != null && data.isState()) {
                    getView().showCardInfo(data.getData());
                } else {
                    getView().showError("数据解析错误");
                }
            }
        });
    }

    @Override
    public void onSuccess(String response, int id) {

    }

    @Override
    public void onFailure(String response, int id, int status) {

    }

    //    获取计价规则
    public void loadAccountingRules(RechargeRequest rq) {
        // This is the first of two steps. Only a reply carrying a non-empty degree price list
        // leads to loadDegreePrices, with the neighId read from that reply. An unparseable reply
        // shows a parse error. Otherwise nothing is shown.
        model.sendDeviceCommand(rq, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                DataStringBean data = JsonUtils.parseToT(response, DataStringBean.class);
                if (data == null) {
                    getView().showError("数据解析错误");
                } else if (data.isState()) {
                    // The reply's data field holds nested JSON, so it is parsed a second time into
                    // AccountingRulesResponse.
                    AccountingRulesResponse legacy = JsonUtils.parseToT(data.getData(), AccountingRulesResponse.class);
                    if (legacy != null && legacy.getDegreePrices() != null && !legacy.getDegreePrices().isEmpty()) {
                        legacy.setDegreePrices(legacy.getDegreePrices());
                        // The second request reuses the same rq, so the device command is sent a
                        // second time, with neighId taken from this first reply.
                        loadDegreePrices(rq, legacy.getNeighId());
                    }
                } else {
                    // A false state passes the reply's data string to showFailure rather than
                    // showError.
                    getView().showFailure(data.getData());
                }
            }
        });
    }

    //    获取计价规则
    public void loadDegreePrices(RechargeRequest rq, int neighId) {
        // Sends the same device command as loadAccountingRules, but reads the reply as
        // AccountingRules1Response and treats code 200, not a state flag, as success.
        model.sendDeviceCommand(rq, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                AccountingRules1Response data = JsonUtils.parseToT(response, AccountingRules1Response.class);
                if (data == null) {
                    getView().showError("数据解析错误");
                } else if (data.getCode() == 200) {
                    AccountingRulesResponse rules = JsonUtils.parseToT(data.getData(), AccountingRulesResponse.class);
                    // Rules reach showAccountingRules only when the nested data parses and carries
                    // a non-empty degree price list; otherwise a 200 reply shows nothing.
                    if (rules != null && rules.getDegreePrices() != null && !rules.getDegreePrices().isEmpty()) {
                        rules.setDegreePrices(rules.getDegreePrices());
                        getView().showAccountingRules(rules);
                    }
                } else {
                    // For any code other than 200, the data field itself is shown as the error
                    // text.
                    getView().showError(data.getData());
                }
            }
        });
    }
}
