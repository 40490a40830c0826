/*
 * Parses a command-text reply and passes it to the presenter's view. A true state goes to
 * onTklLoaded, any other state goes to showFailure with the server message, and a reply that fails
 * to parse is dropped.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbkTklResponse;

import okhttp3.Call;

/**
 * 类说明：淘口令请求的回调
 */
class TklCallback extends BasePresenter<DiscountItemContract.TklView>.PresenterCallback {
    private final DiscountItemPresenter presenter;

    TklCallback(DiscountItemPresenter discountItemPresenter) {
        // The qualified super call makes the given presenter the enclosing instance of this inner
        // PresenterCallback.
        discountItemPresenter.super();
        presenter = discountItemPresenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Throws ClassCastException if the response is not a String.
        String res = (String) response;
        handleResponse(res,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        TbkTklResponse shopResponse = TbkTklResponse.parseToT(response, TbkTklResponse.class);
        // A null parse result ends here without notifying the view.
        if (shopResponse == null) {
            return;
        }
        if (shopResponse.isState()) {
            presenter.getView().onTklLoaded(shopResponse);
        } else {
            presenter.getView().showFailure(shopResponse.getMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
