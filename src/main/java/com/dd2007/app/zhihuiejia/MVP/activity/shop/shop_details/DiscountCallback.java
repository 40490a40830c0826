/*
 * Receives the item's preferential-offer reply, parses it into DiscountBaen and passes the whole
 * object to showDiscount, leaving all interpretation to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DiscountBaen;

class DiscountCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{
    final ShopDetailsPresenter presenter;

    DiscountCallback(ShopDetailsPresenter presenter) {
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
        // The view may already be detached when the network reply arrives, so a null view ends
        // handling before any view call is made.
        if (presenter.getView()==null){
            return;
        }
        presenter.getView().hideLoading();
        DiscountBaen baen = JsonUtils.parseToT(response,DiscountBaen.class);
        if (presenter.getView()==null){
            return;
        }
        // A reply that cannot be parsed is ignored after the loading indicator has been hidden.
        if (baen==null){
            return;
        }

        presenter.getView().showDiscount(baen);
    }
}
