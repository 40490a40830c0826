/*
 * Resolves the customer-service chat account for a shop. The parsed ImAccountResponse reaches
 * showImAccount only when its state flag is set and its data is present; every other reply
 * produces a failure message through the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;

import okhttp3.Call;

class ImAccountCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback {
    final ShopDetailsPresenter presenter;

    ImAccountCallback(ShopDetailsPresenter presenter) {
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
        presenter.getView().hideLoading();
        ImAccountResponse imAccountResponse = ImAccountResponse
                .parseToT(response, ImAccountResponse.class);

        // An unparseable reply is treated as the shop having no customer service configured, so a
        // fixed text is shown instead of nothing.
        if (imAccountResponse==null){
            presenter.getView().showFailure("该店铺未设置客服");
            return;
        }
        // A true state with null data still takes the else branch and shows the server message.
        if (imAccountResponse.isState() && imAccountResponse.getData() != null) {
            presenter.getView().showImAccount(imAccountResponse);
        } else {
            presenter.getView().showFailure(imAccountResponse.getMsg());
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
