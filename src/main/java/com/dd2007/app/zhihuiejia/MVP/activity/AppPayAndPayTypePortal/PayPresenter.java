/*
 * Sends the pay portal's four requests through an AppPayModel built with the caller's tag and
 * turns each reply into calls on the attached view. Each reply first drops out if no view is
 * attached, then hides the loading state and reads the common state and msg fields. A failure or a
 * network error becomes showPayResult(false, ...) with the server msg or a fixed text.
 * payWithPassword only clears the way: on success it calls the view's requestPay instead of
 * paying. The reply of the actual order comes through postToUrl to handlePayOrder, which picks the
 * pay step from the JSON shape of data.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.AppPayAndPayTypePortal;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.AppUnifiedorderResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.Call;

/**
 * Presenter of the pay portal: asks for the accounts the payer may use, places the order at the
 * caller's pay url and turns the reply into the pay step the view runs (Alipay order string,
 * WeChat prepay, H5 / union pay page), or into the final result.
 */
public class PayPresenter extends BasePresenter<AppPayContract.AppPayView> {

    /**
     * Every network call goes through this model; the presenter keeps no other state.
     */
    private AppPayContract.AppPayPresenter model;

    public PayPresenter(String tag) {
        model = new AppPayModel(tag);
    }

    /**
     * 查询可用的支付账户（余额、支付宝、微信），回传原始 json 给支付方式面板
     */
    public void requestPayParams(Map<String, String> params) {
        model.requestPayParams(params, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The view may be gone by the time the reply arrives, so a reply for a detached
                // view is dropped.
                if (getView() == null) return;
                getView().hideLoading();
                // A reply that does not parse gives null and counts as a failure, the same as
                // state false.
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result == null) {
                    getView().showPayResult(false, "获取支付方式失败");
                } else if (result.isState()) {
                    // The unparsed reply text is passed on, not the result object, so the receiver
                    // can map it to its own type.
                    getView().onOtherPlatAccounts(response);
                } else {
                    getView().showPayResult(false, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showPayResult(false, "获取支付方式失败");
                }
            }
        });
    }

    /**
     * 下单支付。余额支付成功时 data 为空；其余按 data 的内容交给对应的支付方式。
     */
    public void postToUrl(String payUrl, Map<String, String> params) {
        model.postToUrl(payUrl, params, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                // getView() was checked just above, which handlePayOrder relies on because it
                // never checks it itself.
                handlePayOrder(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showPayResult(false, "支付失败");
                }
            }
        });
    }

    /**
     * 校验支付密码与余额，通过后再下单
     */
    public void payWithPassword(String money, String pwd) {
        model.payWithPassword(money, pwd, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result != null && result.isState()) {
                    // A passed check does not pay anything; the view is told to go on and place
                    // the order.
                    getView().requestPay();
                } else {
                    // A null result means the reply could not be parsed; otherwise the server msg
                    // is shown even when it is empty.
                    getView().showPayResult(false, result == null ? "支付失败" : result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showPayResult(false, "支付失败");
                }
            }
        });
    }

    /**
     * 返回页面时查询订单是否已支付
     */
    public void queryOrderStatus(String orderId, String tableDate) {
        model.queryOrderStatus(orderId, tableDate, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                if (getView() == null) return;
                getView().hideLoading();
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result != null && result.isState()) {
                    getView().showPayResult(true, "支付成功");
                } else {
                    // Unlike payWithPassword, an empty msg also falls back to the fixed text here.
                    getView().showPayResult(false, result == null || TextUtils.isEmpty(result.getMsg()) ? "支付失败" : result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() != null) {
                    getView().showPayResult(false, "支付失败");
                }
            }
        });
    }

    /**
     * data 为空：已支付（余额）；data 为字符串：http 开头的是支付页面，否则是支付宝订单串；
     * data 为对象：appPayRequest 走银联商务，PAYURL 走网页收银台，其余为微信（含 H5 的 mweb_url）。
     */
    private void handlePayOrder(String response) {
        JsonObject root;
        try {
            // The reply is read as a tree first so the JSON kind of data can be told apart. Gson
            // throws a RuntimeException for malformed text and for a root that is not an object,
            // and either one ends as a failed payment.
            root = JsonParser.parseString(response).getAsJsonObject();
        } catch (RuntimeException e) {
            getView().showPayResult(false, "支付失败");
            return;
        }
        // The same text is read a second time, this time only for state and msg.
        JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
        if (result == null || !result.isState()) {
            getView().showPayResult(false, result == null || TextUtils.isEmpty(result.getMsg()) ? "支付失败" : result.getMsg());
            return;
        }
        JsonElement data = root.get("data");
        // Covers both a missing data key and an explicit "data": null.
        if (data == null || data.isJsonNull()) {
            getView().showPayResult(true, "支付成功");
            return;
        }
        if (data.isJsonPrimitive()) {
            // A number or boolean is taken as its text and goes through the same checks, e.g. data
            // 12 reaches aliPay with "12".
            String value = data.getAsString();
            if (TextUtils.isEmpty(value)) {
                getView().showPayResult(true, "支付成功");
            } else if (value.startsWith("http")) {
                getView().onWebOrder(value);
            } else {
                getView().aliPay(value);
            }
            return;
        }
        // An array lands here and is treated as paid.
        if (!data.isJsonObject()) {
            getView().showPayResult(true, "支付成功");
            return;
        }
        // The bean is read from the data element, not from the whole reply.
        AppUnifiedorderResponse.DataBean order = JsonUtils.getInstance().fromJson(data, AppUnifiedorderResponse.DataBean.class);
        JsonObject object = data.getAsJsonObject();
        // This key is checked on the raw object and must be present with a non-null value. The
        // order of the checks decides which way wins when several fields are set, e.g. an object
        // with both PAYURL and prepayid goes to onPayUrlOrder.
        if (object.has("appPayRequest") && !object.get("appPayRequest").isJsonNull()) {
            getView().onUnionPayOrder(order);
        } else if (!TextUtils.isEmpty(order.getPAYURL())) {
            getView().onPayUrlOrder(order);
        } else if (!TextUtils.isEmpty(order.getMweb_url()) || !TextUtils.isEmpty(order.getPrepayid())) {
            getView().onUnifiedOrder(order);
        } else {
            getView().showPayResult(true, "支付成功");
        }
    }
}
