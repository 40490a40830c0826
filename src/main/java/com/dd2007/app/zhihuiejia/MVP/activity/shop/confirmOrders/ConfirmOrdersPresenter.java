/*
 * Drives the order-confirmation screen. Each public method starts one model request and supplies a
 * callback that hides the loading indicator, parses the reply and forwards the result to the view.
 * The address request picks a default address. The amount request passes the parsed totals on
 * without checking their state. Both submit methods hand the payable price and main order id to
 * showPayInfo. A reply that fails to parse stops after the loading indicator is hidden. A reply
 * whose state is false shows its message instead, except for the amount request.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.confirmOrders;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CountOrderAmountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SubmitOrderResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

import okhttp3.Call;

public class ConfirmOrdersPresenter extends BasePresenter<ConfirmOrdersContract.ConfirmOrdersView> {

    /**
     * The constructor creates this with the tag, and every request this presenter makes shares it.
     */
    ConfirmOrdersContract.ConfirmOrdersModel model;

    public ConfirmOrdersPresenter(String tag) {
        model = new ConfirmOrdersModelImpl(tag);
    }

    public void requestDefaultAddress() {
        model.requestDefaultAddress(new PresenterCallback() {
            @Override
            public void onResponse(Object body, int id) {
                // Each callback expects the body as a String; another type would throw
                // ClassCastException before parsing.
                String response = (String) body;
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                // This only delegates to the base error handling; no extra view update happens
                // here.
                super.onError(call, error, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                UserAddressResponse bean = UserAddressResponse.parseToT(response, UserAddressResponse.class);
                if (bean == null) return;
                if (bean.isState()) {
                    List<UserAddressResponse.DataBean> data = bean.getData();
                    // A successful reply with a null or empty address list leaves the view
                    // unchanged.
                    if(data == null || data.isEmpty()) return;

                    // The loop does not stop at the first match, so the last address flagged with
                    // 1 wins: flags 0,1,1 pick index 2. With no flagged address, defaultIndex
                    // stays -1 and the first entry is used, so flags 0,0 pick index 0.
                    int defaultIndex = -1;
                    UserAddressResponse.DataBean defaultData =null;
                    for (int i = 0; i < data.size(); i++) {
                        if(data.get(i).getDefaultAddress()==1){
                            defaultIndex = i;
                            defaultData = data.get(i);
                        }
                    }
                    if(defaultIndex == -1) defaultData = data.get(0);
                    getView().showDefaultAddress(defaultData);
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    public void requestOrderAmount(String contractItem, String couponsId, String addressId) {
        model.requestOrderAmount(contractItem, couponsId, addressId, new PresenterCallback() {
            @Override
            public void onResponse(Object body, int id) {
                String response = (String) body;
                handleResponse(response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                CountOrderAmountResponse bean = JsonUtils.parseToT(response, CountOrderAmountResponse.class);
                if (bean == null) return;
                // Unlike the other requests, the amount reply is not checked with isState, so the
                // view receives whatever state came back.
                getView().showOrderAmount(bean);
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                super.onError(call, error, id);
            }
        });
    }


    public void submitOrder(String cartId,String message,String couponsId,String addressId,String contractItem,String articleId) {
        model.submitOrder(cartId,message,couponsId,addressId,contractItem,articleId, new PresenterCallback() {
            @Override
            public void onResponse(Object body, int id) {
                String response = (String) body;
                handleResponse(response, id);
            }


            @Override
            public void onError(Call call, Exception error, int id) {
                super.onError(call, error, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                SubmitOrderResponse bean = SubmitOrderResponse.parseToT(response, SubmitOrderResponse.class);
                if (bean == null) return;
                if (bean.isState()) {
                    SubmitOrderResponse.DataBean data = bean.getData();
                    // payPrice goes first and mainId second, where showPayInfo takes it as the
                    // orderId.
                    getView().showPayInfo(data.getPayPrice(), data.getMainId());
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }

    public void submitOrderDirect(String items, String messages, String couponsId,String addressId,String articleId) {
        model.submitOrderDirect(items, messages, couponsId,addressId,articleId,new PresenterCallback() {
            @Override
            public void onResponse(Object body, int id) {
                String response = (String) body;
                handleResponse(response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // This is parsed with the same SubmitOrderResponse type as submitOrder, so both
                // submit paths reach the view the same way.
                SubmitOrderResponse bean = SubmitOrderResponse.parseToT(response, SubmitOrderResponse.class);
                if (bean == null) return;
                if (bean.isState()) {
                    SubmitOrderResponse.DataBean data = bean.getData();
                    getView().showPayInfo(data.getPayPrice(), data.getMainId());
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
                super.onError(call, error, id);
            }
        });
    }
}
