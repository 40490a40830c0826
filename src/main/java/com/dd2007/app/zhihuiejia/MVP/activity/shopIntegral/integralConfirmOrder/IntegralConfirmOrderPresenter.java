/*
 * Connects the confirm-order screen to its model and turns each raw response into a single call on
 * the view. Every callback follows the same order: it casts the response to String, runs the base
 * handling, hides loading, then parses the body. A body that fails to parse is dropped silently,
 * and network errors go only to the base onError. The address load picks one address from the
 * returned list before showing it.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralConfirmOrder;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderInfoResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SubmitOrderResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import java.util.List;

import okhttp3.Call;

public class IntegralConfirmOrderPresenter extends BasePresenter<IntegralConfirmOrderContract.ConfirmOrderView> {

    private IntegralConfirmOrderModel model;

    /**
     * Each presenter creates its own model with the caller's tag, which the model passes to its
     * request builder.
     */
    public IntegralConfirmOrderPresenter(String tag) {
        super(false);
        this.model=new IntegralConfirmOrderModel(tag);
    }

    public void submitOrder(String items,String userAreaId) {
        model.requestOrderSubmission(items,userAreaId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the callback delivers the body as a String; any other type
                // throws ClassCastException here.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // Parsed with SubmitOrderResponse's own parseToT, while the calculation response
                // goes through JsonUtils.
                SubmitOrderResponse resp = SubmitOrderResponse.parseToT(response, SubmitOrderResponse.class);
                if (resp == null) return;

                // On success the view gets the pay price and main id; on failure it gets the
                // server's message.
                if (resp.isState()) {
                    SubmitOrderResponse.DataBean data = resp.getData();
                    getView().showSubmitResult(data.getPayPrice(),data.getMainId());
                } else {
                    getView().showFailure(resp.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void calculateOrder(String items,String userAreaId) {
        model.requestOrderCalculation(items,userAreaId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                // This path does not check isState: any body that parses is shown as order info,
                // whatever its state.
                CosOrderInfoResponse resp = JsonUtils.parseToT(response, CosOrderInfoResponse.class);
                if (resp == null)  {
                    return;
                }
                getView().showOrderInfo(resp);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Fetches the user's addresses and shows one: the last entry flagged as default, or else the
     * first entry.
     */
    public void loadUserAddress() {
        model.requestUserAddress(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                UserAddressResponse resp = UserAddressResponse.parseToT(response, UserAddressResponse.class);
                if (resp == null) return;
                if (resp.isState()) {
                    List<UserAddressResponse.DataBean> users = resp.getData();
                    // An empty or null list shows nothing and reports no failure.
                    if (users != null && !users.isEmpty()) {
                        UserAddressResponse.DataBean address = null;
                        // The loop does not stop at the first match, so a later default overwrites
                        // an earlier one; flags [0, 1, 1] select index 2.
                        for (int i = 0; i < users.size(); i++) {
                            if (users.get(i).getDefaultAddress() == 1) {
                                address = users.get(i);
                            }
                        }

                        // With no default, for example flags [0, 0], the first address is used.
                        if (address == null)
                                    address = users.get(0);

                        getView().showAddress(address);
                    }
                } else {
                    getView().showFailure(resp.getMsg());
                }
            }
        });
    }
}
