/*
 * Connects the goods-sort view to its model: each public method starts one request and passes an
 * anonymous callback that turns the raw response into a view update. In every callback, onResponse
 * casts the body to String and forwards it to handleResponse. handleResponse runs the base
 * handling and parses the JSON into a response bean, returning silently if parsing gives null.
 * When the state flag is false it reports the message; otherwise it passes the data to the view.
 * The view must still be attached when a response arrives, since each handler calls getView()
 * directly.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeGoodsSort;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosMainItemsGroupResponse;

import java.util.Map;

import okhttp3.Call;

public class StoreGoodsSortPresenter extends BasePresenter<StoreGoodsSortContract.StoreGoodsSortView> implements BasePresenter.RequestCallback {
    private StoreGoodsSortContract.StoreGoodsSortModelApi model;

    public StoreGoodsSortPresenter(String tag) {
        super(false);
        // The model is created once per presenter and receives the presenter's tag.
        model = new StoreGoodsSortModel(tag);
    }

    public void loadItemGroups(String shopId) {
        model.loadItemGroups(shopId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                // Base handling runs before parsing, so it happens even when the body fails to
                // parse.
                super.handleResponse(response, id);

                CosMainItemsGroupResponse bean = JsonUtils.parseToT(response, CosMainItemsGroupResponse.class);
                if (bean == null) return;

                // A false state shows the server message through showError, while the later
                // handlers use showFailure or a toast.
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                getView().showItemGroups(bean.getData());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void loadShops(Map<String, String> params) {
        // Loading is shown before the request and hidden first thing in handleResponse, before
        // parsing, so a body that fails to parse still clears it.
        getView().showLoading();
        model.loadShops(params, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                getView().hideLoading();

                ShopsBean bean = JsonUtils.parseToT(response, ShopsBean.class);
                if (bean == null) return;

                if (!bean.isState()) {
                    getView().showFailure(bean.getMsg());
                    return;
                }
                getView().showShops(bean);
            }
        });
    }

    public void loadShopDetails(String id) {
        model.loadShopDetails(id, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                getView().hideLoading();
                ShopDetailsBean bean = JsonUtils.parseToT(response, ShopDetailsBean.class);
                if (bean == null) return;
                if (!bean.isState()) {
                    // A failed detail lookup shows a short toast instead of going through the
                    // view.
                    ToastUtils.showShort(bean.getMsg());
                    return;
                }
                getView().showShopDetails(bean.getData());
            }
        });
    }

    public void addToCart(AddOrderItemsBean data) {
        model.addToCart(data, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);

                getView().hideLoading();

                // Only the state flag and message are read here, so the body is parsed into
                // JsonUtils itself rather than a dedicated bean.
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null) return;
                getView().hideLoading();

                // Both outcomes go through showFailure; the success case passes a fixed message.
                if (bean.isState()) {
                    getView().showFailure("添加购物车成功");
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }
        });
    }

    /**
     * Required by RequestCallback; this screen's responses are handled in the per-request
     * callbacks, so these two methods stay empty.
     */
    @Override
    public void onSuccess(String response, int id) {}

    @Override
    public void onFailure(String error, int id, int code) {}
}
