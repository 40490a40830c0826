/*
 * Sends one GET request for a shop's details, with the id as the "shopId" query parameter, and
 * hands the reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.storeInfo;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class StoreInfoModel extends RequestBuilder implements StoreInfoContract.StoreInfoModel {

    public StoreInfoModel(String tag) {
        super(tag);
    }

    /**
     * 根据商家id查询商家信息
     */
    @Override
    public void requestStoreInfo(String shopId, BasePresenter<StoreInfoContract.StoreInfoView>.PresenterCallback callback) {
        // The id is sent without a check; StoreInfoActivity only calls this with a non-empty id.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.queryShopDetailById)
                .addParams("shopId", shopId)
                .build()
                .execute(callback);
    }
}
