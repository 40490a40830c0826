/*
 * Turns a search reply into view calls. A parsed response with a true state goes to showItems, one
 * with a false state goes to showFailure with its message, and a reply that fails to parse is
 * dropped.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

import okhttp3.Call;

/**
 * 类说明：超级搜索回调
 */
class ItemsCallback extends BasePresenter<DiscountSearchContract.View>.PresenterCallback {
    private final DiscountSearchPresenter presenter;

    ItemsCallback(DiscountSearchPresenter discountSearchPresenter) {
        // The qualified super call makes the given presenter the enclosing instance of this inner
        // PresenterCallback.
        discountSearchPresenter.super();
        presenter = discountSearchPresenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        String res = (String) response;
        handleResponse(res,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        TbItemResponse shopResponse = TbItemResponse.parseToT(response, TbItemResponse.class);
        // There is no view call on a null parse, so the list and the history panel keep their
        // current state.
        if (shopResponse == null) {
            return;
        }
        if (shopResponse.isState()) {
            presenter.getView().showItems(shopResponse);
        } else {
            presenter.getView().showFailure(shopResponse.getMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
