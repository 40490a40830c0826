/*
 * Presenter for the merchant tab that only creates its model from the tag; it starts no requests,
 * and both RequestCallback methods do nothing.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeMerchant;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class StoreMerchantPresenter extends BasePresenter<StoreMerchantContract.StoreMerchantView> implements BasePresenter.RequestCallback {
    private StoreMerchantContract.StoreMerchantModelApi model;

    public StoreMerchantPresenter(String tag) {
        model = new StoreMerchantModel(tag);
    }

    @Override
    public void onSuccess(String response, int id) {}

    @Override
    public void onFailure(String error, int id, int code) {}
}
