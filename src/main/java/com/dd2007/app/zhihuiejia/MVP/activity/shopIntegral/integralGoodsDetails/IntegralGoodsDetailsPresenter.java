/*
 * Runs the three model requests for the goods detail screen and turns each string response into at
 * most one view call. On every response the base callback handles the response first, then loading
 * is hidden, the JSON is parsed and the view is updated. A null parse result ends the call without
 * a view update, except for the detail load, which shows an error instead.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralGoodsDetails;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserAddressResponse;

import okhttp3.Call;

public class IntegralGoodsDetailsPresenter extends BasePresenter<IntegralGoodsDetailsContract.IntegralGoodsDetailsView> {
    private IntegralGoodsDetailsModel model;

    public IntegralGoodsDetailsPresenter(String tag) {
        super(false);
        model = new IntegralGoodsDetailsModel(tag);
    }

    public void loadGoodsDetail(String skuId, String type) {
        model.loadGoodsDetail(skuId, type, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The raw response is cast to String, so this request must deliver text. The other
                // two callbacks below do the same.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                ShopDetailsBean detailsBean = JsonUtils.parseToT(response, ShopDetailsBean.class);
                // There are three outcomes. An unparseable body shows the error view. A body with
                // state false toasts the server message and also shows the error view. Only a true
                // state reaches showGoodsDetail.
                if (detailsBean == null) {
                    getView().showError();
                    return;
                } else if (!detailsBean.isState()) {
                    ToastUtils.showShort(detailsBean.getMsg());
                    getView().showError();
                } else {
                    getView().showGoodsDetail(detailsBean.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request ends in the same error view as a bad body.
                super.onError(call, e, id);
                getView().showError();
            }
        });
    }

    public void loadAddressList() {
        model.loadAddressList(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                UserAddressResponse responseBean = UserAddressResponse.parseToT(response, UserAddressResponse.class);
                // An unparseable address response is dropped without telling the view. A false
                // state passes the server message to showFailure.
                if (responseBean == null) {
                    return;
                }
                if (responseBean.isState()) {
                    getView().showAddressList(responseBean.getData());
                } else {
                    getView().showFailure(responseBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure here gets only the base handling, and the view is not
                // notified.
                super.onError(call, e, id);
            }
        });
    }

    public void loadFreight(String name, String num, String itemNum) {
        model.loadFreight(name, num, itemNum, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null)
                    return;
                // The parsed result goes to the view without a state check, so the view decides
                // what a failed freight check means.
                getView().showResult(jsonUtils);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Unlike the other two requests, a freight failure only hides the loading
                // indicator.
                getView().hideLoading();
            }
        });
    }

}
