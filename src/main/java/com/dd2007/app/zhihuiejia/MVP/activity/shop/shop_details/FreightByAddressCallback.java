/*
 * Handles the item-validity reply for a request that also carries a detailed address. Once the
 * view is known to be attached, it hides the loading indicator, parses the generic JSON result and
 * passes it to showError whatever its state flag says. The error path only hides the indicator,
 * again guarded against a detached view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class FreightByAddressCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{

    final ShopDetailsPresenter presenter;

    FreightByAddressCallback(ShopDetailsPresenter presenter) {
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
