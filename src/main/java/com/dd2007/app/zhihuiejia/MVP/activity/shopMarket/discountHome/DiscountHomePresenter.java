/*
 * Sits between the activity and DiscountHomeModelImpl and turns raw response strings into typed
 * results. Each request method hands the model an anonymous PresenterCallback whose onResponse
 * casts the body to a String and passes it to handleResponse. There, the string is parsed into the
 * response class. A response that fails to parse is dropped silently, and one whose state is false
 * sends its message to showFailure. The RequestCallback methods are empty, so results reach the
 * view only through these per-request callbacks.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemGroupResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.market.TbItemResponse;

import java.util.List;

import okhttp3.Call;

public class DiscountHomePresenter extends BasePresenter<DiscountHomeContract.DiscountHomeView> implements BasePresenter.RequestCallback {

    private DiscountHomeContract.DiscountHomeModel model;

    public DiscountHomePresenter(String tag) {
        super(false);

        // The model gets the same tag as the presenter's owner.
        this.model = new DiscountHomeModelImpl(tag);
    }


    @Override
    public void onSuccess(String result, int id) {

    }

    @Override
    public void onFailure(String msg, int dataState, int id) {

    }

    public void requestFavorites() {
        model.loadFavorites(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Assumes the delivered body is a String; the cast fails otherwise.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The base handling runs before parsing.
                super.handleResponse(response, id);

                TbItemGroupResponse favoritesResponse = TbItemGroupResponse.parseToT(response, TbItemGroupResponse.class);
                if (favoritesResponse == null) return;

                if (favoritesResponse.isState()) {
                    List<TbItemGroupResponse.DataBean> dataBeans = favoritesResponse.getData();
                    // A null or empty group list returns without telling the view, so both lists
                    // stay empty.
                    if (dataBeans == null || dataBeans.isEmpty()) return;
                    getView().showFavorites(dataBeans);
                } else {
                    getView().showFailure(favoritesResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void requestTemaiItems(String favoritesId, int pageNo) {
        model.loadTemaiItems(favoritesId, pageNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                TbItemResponse itemResponse = TbItemResponse.parseToT(response, TbItemResponse.class);
                if (itemResponse == null) return;

                if (itemResponse.isState()) {
                    // Passes the whole response so that the activity can read the page count.
                    getView().showTemaiItems(itemResponse);
                } else {
                    getView().showFailure(itemResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void requestCainiItems(String favoritesId, int pageNo) {
        model.loadCainiItems(favoritesId, pageNo, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                TbItemResponse itemResponse = TbItemResponse.parseToT(response, TbItemResponse.class);
                if (itemResponse == null) return;

                if (itemResponse.isState()) {
                    // Same handling as the horizontal list, but routed to the vertical list.
                    getView().showCainiItems(itemResponse);
                } else {
                    getView().showFailure(itemResponse.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors get only the base handling; the view's page counters stay unchanged, so
                // the same page is requested on the next trigger.
                super.onError(call, e, id);
            }
        });
    }
}
