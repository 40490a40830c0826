/*
 * Builds and sends the HTTP requests for the goods-sort screen on top of RequestBuilder. Each
 * request is a GET or POST to a shop-order endpoint, and its result goes straight to the
 * presenter's callback. The tag passed in is handed to the base class unchanged.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.cos.storeGoodsSort;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.AddOrderItemsBean;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.Map;

public class StoreGoodsSortModel extends RequestBuilder implements StoreGoodsSortContract.StoreGoodsSortModelApi {
    public StoreGoodsSortModel(String tag) {
        super(tag);
    }

    @Override
    public void loadItemGroups(String shopId, BasePresenter<StoreGoodsSortContract.StoreGoodsSortView>.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.findItemsGroup)
                .addParams("shopId", shopId)
                .build().execute(callback);
    }

    @Override
    public void loadShops(Map<String, String> params, BasePresenter<StoreGoodsSortContract.StoreGoodsSortView>.PresenterCallback callback) {
        GetBuilder builder = createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.findItems);
        // Copies every entry of the caller's map as a query parameter, so an empty map adds no
        // extra parameters here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build().execute(callback);
    }

    @Override
    public void loadShopDetails(String id, BasePresenter<StoreGoodsSortContract.StoreGoodsSortView>.PresenterCallback callback) {
        // The item id is appended directly to the endpoint string rather than sent as a parameter,
        // so the endpoint constant must end where the id belongs.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.findSpecInfoByItemId + id)
                .build().execute(callback);
    }

    @Override
    public void addToCart(AddOrderItemsBean data, BasePresenter<StoreGoodsSortContract.StoreGoodsSortView>.PresenterCallback callback) {
        // Sent as a POST, with the item count turned into a string by concatenation; for example,
        // 3 becomes "3".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.addToCart)
                .addParams("itemId", data.getItemId())
                .addParams("itemNum", data.getItemNum() + "")
                .build().execute(callback);
    }
}
