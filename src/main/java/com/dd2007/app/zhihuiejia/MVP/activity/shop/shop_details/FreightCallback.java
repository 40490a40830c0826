/*
 * Handles the item-validity reply for a request built from a dash-separated region string. The
 * parsed generic result goes to showError for the view to inspect, and no state check is made
 * here. Both the response path and the error path confirm the view is still attached before hiding
 * the loading indicator.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class FreightCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{
    final ShopDetailsPresenter presenter;

    FreightCallback(ShopDetailsPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        if (presenter.getView()==null){
            return;
        }
        presenter.getView().hideLoading();
        JsonUtils jsonResponse = JsonUtils.parseToT(response, JsonUtils.class);
        // An unparseable reply leaves the view with only the indicator hidden.
        if (jsonResponse==null){
            return;
        }
        presenter.getView().showError(jsonResponse);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
        }
    }
}
