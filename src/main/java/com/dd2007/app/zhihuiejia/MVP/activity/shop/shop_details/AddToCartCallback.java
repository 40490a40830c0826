/*
 * Handles the server reply to an add-to-cart request. It hides the loading indicator, parses the
 * reply as a generic JSON result and shows either a fixed success text or the server's message. On
 * success it also calls the presenter's loadServiceToken, which sends a second request.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shop_details;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

class AddToCartCallback extends BasePresenter<ShopDetailsContract.ShopDetailsView>.PresenterCallback{

    final ShopDetailsPresenter presenter;

    AddToCartCallback(ShopDetailsPresenter presenter) {
        // Java requires the qualified presenter.super() call because PresenterCallback is an inner
        // class of BasePresenter; it binds this callback to the given presenter instance.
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

        JsonUtils jsonResponse = JsonUtils.parseToT(response, JsonUtils.class);
        // An unparseable reply ends handling with nothing shown, since the loading indicator was
        // already hidden above.
        if (jsonResponse==null){
            return;
        }
        presenter.getView().hideLoading();

        if (jsonResponse.isState()){
            presenter.getView().showFailure("添加购物车成功");
            //更新消息条数
            presenter.loadServiceToken();
        }else{
            presenter.getView().showFailure(jsonResponse.getMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        presenter.getView().hideLoading();
    }
}
