/*
 * Sends an item's title and url to TklModelImpl and lets a TklCallback bound to this presenter
 * deliver the reply to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * 类说明：M管理  V控制  P中间M控
 */
public class DiscountItemPresenter extends BasePresenter<DiscountItemContract.TklView> implements BasePresenter.RequestCallback {
    private DiscountItemContract.TklModel model;

    public DiscountItemPresenter(String url) {
        super(false);
        model = new TklModelImpl(url);
    }

    public void requestTkl(String title, String url) {
        // Each call makes its own callback, so the reply reaches the view through that callback
        // and never through the empty RequestCallback methods below.
        model.requestTkl(title, url, new TklCallback(this));
    }

    @Override
    public void onSuccess(String response,int tag) {

    }

    @Override
    public void onFailure(String errMsg, int id,int tag) {

    }
}
