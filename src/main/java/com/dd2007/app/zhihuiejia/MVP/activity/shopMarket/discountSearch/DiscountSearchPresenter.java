/*
 * Forwards each search to DiscountSearchModel with a new ItemsCallback bound to this presenter,
 * which then updates the view; the RequestCallback methods stay empty.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

/**
 * 类说明：超级搜索
 */
public class DiscountSearchPresenter extends BasePresenter<DiscountSearchContract.View> implements BasePresenter.RequestCallback {

    private DiscountSearchContract.Model model;
    public DiscountSearchPresenter(String url) {
        super(false);
        // The constructor argument becomes the model's url.
        model = new DiscountSearchModel(url);
    }

    public void loadItems(int page ,String keyword) {
        model.loadItems(page , keyword , new ItemsCallback(this));
    }

    @Override
    public void onSuccess(String response,int tag) {

    }

    @Override
    public void onFailure(String errMsg, int id,int tag) {

    }
}
