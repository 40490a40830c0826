/*
 * Runs the cart screen's server calls through the model and turns the replies into view updates.
 * loadCart shows a loading indicator, hides it when the call fails or a reply is handled, and then
 * passes the view a list. That list is the parsed data on success, or an empty list when the call
 * fails, the reply does not parse, or the server reports failure after its message is shown.
 * deleteItems reloads the cart when the server answers, while updateItemNum only passes the reply
 * to the base callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.shopping_cart;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderShopBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosCartListResponse;

import java.util.ArrayList;

import okhttp3.Call;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.View> {

    ShoppingCartContract.Model model;

    public ShoppingCartPresenter(String requestTag) {
        super(false);

        // The model gets the activity's request tag, so all three requests carry it.
        model = new ShoppingCartModel(requestTag);
    }

    //load cart data
    public void loadCart() {
        //加载中
        getView().showLoading();

        // Both the error branch and the reply branch hide the loading indicator before showing a
        // list.
        model.loadCart(new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();

                getView().showCartList(new ArrayList<CosOrderShopBean>());
            }

            @Override
            public void onResponse(Object response, int id) {
                // The reply arrives as Object and is cast to String, so the callback must deliver
                // the body text.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String result, int id) {
                super.handleResponse(result, id);
                getView().hideLoading();

                CosCartListResponse cosCartListResponse = JsonUtils.parseToT(result, CosCartListResponse.class);

                // null means the reply did not parse into the response type, and the screen then
                // shows its empty layout.
                if (cosCartListResponse == null) {
                    getView().showCartList(new ArrayList<CosOrderShopBean>());
                } else {
                    if (!cosCartListResponse.isState()) {
                        getView().showFailure(cosCartListResponse.getMsg());
                        getView().showCartList(new ArrayList<CosOrderShopBean>());
                    } else {
                        getView().showCartList(cosCartListResponse.getData());
                    }
                }
            }
        });
    }

    //删除商品
    public void deleteItems(String ids) {
        // On a network error only the base handling runs; the cart is not reloaded, and the view
        // keeps its current list.
        model.deleteItems(ids, new PresenterCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String result, int id) {
                super.handleResponse(result, id);
                // The cart is reloaded whatever the reply contains, so a refused delete simply
                // redraws the unchanged cart.
                JsonUtils jsonUtils = JsonUtils.parseToT(result, JsonUtils.class);
                //重新获取购物车
                loadCart();
            }
        });
    }

    //更新购物车商品数量
    public void updateItemNum(String cartId, int itemNum) {
        model.updateItemNum(cartId, itemNum, new PresenterCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String result, int id) {
                // No reload follows, so the shown total is not refreshed from the server here.
                super.handleResponse(result, id);
            }
        });
    }
}
