/*
 * Builds the three network calls for the coupon screen from RequestBuilder's POST builder with the
 * app type added. The tag from the constructor goes to RequestBuilder. All three calls pass the
 * presenter's callback to execute, so results come back asynchronously. The two item loaders hit
 * the same endpoint and differ only in page size.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class DiscountHomeModelImpl extends RequestBuilder implements DiscountHomeContract.DiscountHomeModel {

    public DiscountHomeModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadFavorites(BasePresenter<DiscountHomeContract.DiscountHomeView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getTbItemGroup)
                .build()
                .execute(callback);
    }

    @Override
    public void loadTemaiItems(String favoritesId, int pageNo, BasePresenter<DiscountHomeContract.DiscountHomeView>.PresenterCallback callback) {
        // Requests 4 items per page for the horizontal list. pageNo is sent as a decimal string.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getTbItemInfo)
                .addParams("favoritesId", favoritesId)
                .addParams("pageSize", "4")
                .addParams("pageNo", pageNo + "")
                .build()
                .execute(callback);
    }

    @Override
    public void loadCainiItems(String favoritesId, int pageNo, BasePresenter<DiscountHomeContract.DiscountHomeView>.PresenterCallback callback) {
        // Requests 10 items per page for the vertical list; otherwise it matches loadTemaiItems.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.getTbItemInfo)
                .addParams("favoritesId", favoritesId)
                .addParams("pageSize", "10")
                .addParams("pageNo", pageNo + "")
                .build()
                .execute(callback);
    }
}
