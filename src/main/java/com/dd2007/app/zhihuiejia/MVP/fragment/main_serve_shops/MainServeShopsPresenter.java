/*
 * Drives a shop page: it fetches the second-level categories, then sends one goods request per
 * category, and it also loads an item's details and posts items to the cart. Each request goes
 * through the model built from the tag. Each reply is parsed with JsonUtils.parseToT into a bean
 * whose state flag chooses between the view's success method and showError with the server
 * message. Replies that cannot be parsed are dropped without a message, and replies that arrive
 * after the view is gone are ignored.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopCategoryBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopItem;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopsBean;

import java.util.List;

public class MainServeShopsPresenter extends BasePresenter<MainServeShopsContract.View> {

    private MainServeShopsContract.Model model;

    public MainServeShopsPresenter(String tag) {
        super(false);
        model = new MainServeShopsModelImpl(tag);
    }

    /**
     * Loads the second-level categories of categoryId, then the goods of each of them.
     */
    public void loadCategories(String categoryId) {
        model.loadCategories(categoryId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                ShopCategoryBean bean = JsonUtils.parseToT(response, ShopCategoryBean.class);
                if (bean == null) {
                    return;
                }
                if (!bean.isState()) {
                    getView().showError(bean.getMsg());
                    return;
                }
                List<ShopCategoryBean.DataBean> categories = bean.getData();
                // The view gets the category list before any goods arrive, so it can lay out one
                // section per category. It may receive null here.
                getView().showCategories(categories);
                if (categories != null) {
                    // Goods requests go out one after another without waiting, so they can answer
                    // in any order. The loop index travels with each request so its reply lands in
                    // the right section; with categories A and B, B's goods can be shown before
                    // A's.
                    for (int i = 0; i < categories.size(); i++) {
                        loadShops(i, categories.get(i).getCategory_id());
                    }
                }
            }
        });
    }

    private void loadShops(final int position, String categoryId) {
        model.loadShops(categoryId, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                ShopsBean bean = JsonUtils.parseToT(response, ShopsBean.class);
                // Unlike the other replies, a failed goods reply shows no error and that section
                // simply stays without goods. Here the reply is parsed before the view is checked.
                if (bean == null || !bean.isState() || getView() == null) {
                    return;
                }
                getView().showCategoryShops(position, bean);
            }
        });
    }

    public void loadShopDetail(final ShopItem item) {
        model.loadShopDetail(item.getItemId(), new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                ShopDetailsBean bean = JsonUtils.parseToT(response, ShopDetailsBean.class);
                if (bean == null) {
                    return;
                }
                // A successful reply without data counts as a failure, so showShopDetail never
                // receives null details.
                if (!bean.isState() || bean.getData() == null) {
                    getView().showError(bean.getMsg());
                    return;
                }
                // The tapped item is handed back together with the details, because the reply
                // itself does not carry a link to it.
                getView().showShopDetail(item, bean.getData());
            }
        });
    }

    public void addToCart(AddOrderItemsBean cartItem) {
        model.addToCart(cartItem, new PresenterCallback() {
            @Override
            public void handleResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                // Only the state and the message matter here, so the reply is parsed into the
                // generic JsonUtils bean.
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null) {
                    return;
                }
                if (bean.isState()) {
                    getView().showFailure("添加购物车成功");
                } else {
                    getView().showError(bean.getMsg());
                }
            }
        });
    }
}
