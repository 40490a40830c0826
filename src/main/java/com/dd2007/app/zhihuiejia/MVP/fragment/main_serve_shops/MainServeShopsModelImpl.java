/*
 * Builds the requests behind the second-level category pane: the subcategories of one category,
 * the first goods of each, one goods' specifications, and adding to the cart. Each call sends its
 * request at once and hands the reply to the given callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_serve_shops;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;

public class MainServeShopsModelImpl extends RequestBuilder implements MainServeShopsContract.Model {

    /**
     * Goods shown per second-level category (a two-column grid).
     */
    private static final int SHOPS_PER_CATEGORY = 4;

    public MainServeShopsModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadCategories(String categoryId, BasePresenter<MainServeShopsContract.View>.PresenterCallback callback) {
        // Same request as the first-level list of the category browser, one level down.
        createAppGetBuilder().url(ApiEndpoints.ShopOrderEndpoints.getCategory)
                .addParams("categoryId", categoryId)
                .addParams("level", "2")
                .addParams("shopType", "1")
                .build().execute(callback);
    }

    @Override
    public void loadShops(String categoryId, BasePresenter<MainServeShopsContract.View>.PresenterCallback callback) {
        // Asks for page 1 with a page size of "4", so each category row is filled from one small
        // first page.
        createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.findItems)
                .addParams("categoryId", categoryId)
                .addParams("pageNum", "1")
                .addParams("pageSize", "" + SHOPS_PER_CATEGORY)
                .build().execute(callback);
    }

    @Override
    public void loadShopDetail(String itemId, BasePresenter<MainServeShopsContract.View>.PresenterCallback callback) {
        // The id is appended to the endpoint path rather than sent as a parameter. A null id
        // becomes the text "null" in the URL.
        createGetBuilderWithUser().url(ApiEndpoints.ShopOrderEndpoints.findSpecInfoByItemId + itemId)
                .build().execute(callback);
    }

    @Override
    public void addToCart(AddOrderItemsBean bean, BasePresenter<MainServeShopsContract.View>.PresenterCallback callback) {
        // Sent as a POST with the app type. Appending "" turns the count into text; the fragment
        // passes "1".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", bean.getItemId())
                .addParams("itemNum", bean.getItemNum() + "")
                .build().execute(callback);
    }
}
