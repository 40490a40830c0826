/*
 * Processes the reply to the presenter's loadServiceToken request, which posts to the cart-count
 * endpoint. A BaseResponse with a true state and non-null data sends its data string to the view's
 * showMessage. Failed, unparseable or data-less replies only hide the loading indicator, and
 * nothing is done at all once the view has detached.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.BaseResponse;

import okhttp3.Call;

class ServiceTokenCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback {
    final ShopDetailsPresenter presenter;

    ServiceTokenCallback(ShopDetailsPresenter presenter) {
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
        BaseResponse baseResponse = JsonUtils.parseToT(response, BaseResponse.class);
        // Both a null parse and a false state stop here, so the view receives nothing for failed
        // replies.
        if (baseResponse==null|| !baseResponse.isState()){
            return;
        }
        if (presenter.getView()==null){
            return;
        }
        if (baseResponse.getData()!=null){
            // The data string is forwarded to showMessage exactly as the server sent it.
            String token = baseResponse.getData();
            presenter.getView().showMessage(token);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
