/*
 * Handles the reply to setting a flash-sale reminder: it hides the loading indicator, parses the
 * reply into VieBuyingRemindBean and hands the whole bean to the view, which reads the outcome
 * itself.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.VieBuyingRemindBean;

class BuyingRemindCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback {
    final ShopDetailsPresenter presenter;

    BuyingRemindCallback(ShopDetailsPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        presenter.getView().hideLoading();
        VieBuyingRemindBean bean = JsonUtils.parseToT(response, VieBuyingRemindBean.class);
        // A reply that cannot be parsed is dropped without any message to the user.
        if (bean==null){
            return;
        }
        presenter.getView().showFlashSaleRemind(bean);
    }
}
