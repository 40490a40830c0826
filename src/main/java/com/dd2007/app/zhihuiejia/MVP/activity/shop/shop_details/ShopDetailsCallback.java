/*
 * Handles the item-detail reply that fills the main content of the shop details screen. A parsed
 * ShopDetailsBean with a true state sends its data to showShopDetails. With the view attached,
 * each other outcome ends in onLoadComplete so the view can leave its loading state: an
 * unparseable reply, a false state or a network error. A false state also toasts the server
 * message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;

import okhttp3.Call;

class ShopDetailsCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback {

    final ShopDetailsPresenter presenter;

    ShopDetailsCallback(ShopDetailsPresenter presenter) {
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

        ShopDetailsBean shopDetailsBean = JsonUtils.parseToT(response, ShopDetailsBean.class);

        // onLoadComplete takes the place of showShopDetails here, so the screen is not left
        // waiting when the reply cannot be parsed.
        if (shopDetailsBean == null) {
            presenter.getView().onLoadComplete();
        } else {
            if (shopDetailsBean.isState()) {
                presenter.getView().showShopDetails(shopDetailsBean.getData());
            } else {
                // The toast goes through ToastUtils directly rather than through the view, before
                // the view is told loading is done.
                ToastUtils.showShort(shopDetailsBean.getMsg());
                presenter.getView().onLoadComplete();
            }
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (presenter.getView() != null) {
            presenter.getView().onLoadComplete();
        }
    }
}
