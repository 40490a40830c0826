/*
 * Connects LocalLiveModel's requests to the local-life view. Each public method starts one request
 * with an anonymous PresenterCallback. The callback casts the raw response to String and lets the
 * base class handle it first. It then hides the loading indicator, parses the JSON into a bean and
 * passes the bean to the view. A null parse result ends handling with nothing shown. getView() is
 * called when the response arrives, so a view must still be attached at that point.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.local_Live;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopIconListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.QueryShopListBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;

import okhttp3.Call;

public class LocalLivePresenter extends BasePresenter<LocalLiveContract.LocalLiveView> {
    /**
     * Created once per presenter with the same tag, so every request this presenter makes goes
     * through that tag.
     */
    private LocalLiveModel model;

    public LocalLivePresenter(String tag) {
        model = new LocalLiveModel(tag);
    }


    /**
     * Arguments pass through unchanged. If locationState matches neither case the model handles,
     * no request is sent and this callback never runs.
     */
    public void loadShopList(String locationState, String categoryId, String condition, String type, String pageNum, String pageSize) {
        model.loadShopList(locationState, categoryId, condition, type, pageNum, pageSize, new PresenterCallback() {
            @Override
            public void onResponse(Object o, int i) {
                // Assumes the response body is delivered as a String; any other type would fail
                // the cast.
                handleResponse((String) o, i);
            }

            @Override
            public void handleResponse(String response, int id) {
                // The base handling runs before hideLoading and parsing, so whatever the base
                // class does with the response happens first.
                super.handleResponse(response, id);
                getView().hideLoading();
                QueryShopListBean queryShopListBean = JsonUtils.parseToT(response, QueryShopListBean.class);
                if (queryShopListBean == null) return;
                getView().showShopList(queryShopListBean);

            }

            // Only delegates to the base class; unlike a successful response, nothing here touches
            // the view.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void loadShopIcons() {
        model.loadShopIcons(new PresenterCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((String) o, i);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                QueryShopIconListBean queryShopIconListBean = JsonUtils.parseToT(response, QueryShopIconListBean.class);
                if (queryShopIconListBean == null) return;
                getView().showShopIcons(queryShopIconListBean);
            }
        });
    }

    /**
     * Requests the category list through loadCategories and shows the result as shop categories.
     * Of the three handlers, only this one checks the bean's state flag.
     */
    public void loadUserAddress() {
        model.loadCategories(new PresenterCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((String) o, i);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                ShopCategoryBean shopCategoryBean = JsonUtils.parseToT(response, ShopCategoryBean.class);
                if (shopCategoryBean == null) return;
                // When the state flag is false, the server's msg is shown as a short toast and the
                // view receives nothing.
                if (!shopCategoryBean.isState()) {
                    ToastUtils.showShort(shopCategoryBean.getMsg());
                } else {
                    getView().showShopCategories(shopCategoryBean);
                }
            }

        });
    }
}
