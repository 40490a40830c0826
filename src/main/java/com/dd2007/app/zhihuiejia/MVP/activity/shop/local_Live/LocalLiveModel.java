/*
 * Builds and sends the network requests for a local-life shop screen: a paged shop list, a set of
 * shop icons and a category list. Each method starts from a builder inherited from RequestBuilder,
 * which is created with the tag passed to the constructor. It fills in the URL and parameters,
 * then passes the caller's callback to execute, so results arrive later through that callback. The
 * shop-list request has two variants chosen by locationState.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.local_Live;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class LocalLiveModel extends RequestBuilder {

    public LocalLiveModel(String tag) {
        super(tag);
    }

    /**
     * An empty or null locationState sends the request with the device position. A locationState
     * equal to the fixed marker string sends the same parameters without latLon. Any other
     * non-empty value sends nothing, so the callback is never invoked.
     */
    public void loadShopList(String locationState, String categoryId, String condition, String type, String pageNum, String pageSize, BasePresenter.PresenterCallback callback) {
        if (TextUtils.isEmpty(locationState)) {
            // location holds longitude at index 0 and latitude at index 1
            String[] location = BaseApplication.getInstance().getLocation();
            createPostBuilderWithAppType()
                    .url(ApiEndpoints.ShopOrderEndpoints.queryShopHomeBusinessData)
                    .addParams("latLon", location[1] + "," + location[0])
                    .addParams("categoryId", categoryId)
                    .addParams("condition", condition)
                    .addParams("type", type)
                    .addParams("pageNum", pageNum)
                    .addParams("pageSize", pageSize)
                    .build()
                    .execute(callback);
        } else {
            // locationState is non-null here because TextUtils.isEmpty returned false, so equals
            // cannot throw.
            if (locationState.equals("未开启定位-且没有收货地址")) {
                createPostBuilderWithAppType()
                        .url(ApiEndpoints.ShopOrderEndpoints.queryShopHomeBusinessData)
                        .addParams("categoryId", categoryId)
                        .addParams("condition", condition)
                        .addParams("type", type)
                        .addParams("pageNum", pageNum)
                        .addParams("pageSize", pageSize)
                        .build()
                        .execute(callback);
            }
        }

    }

    public void loadShopIcons(BasePresenter.PresenterCallback callback) {
        // Unlike the other requests, this one takes no caller arguments; iconType is always "1".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryShopIconList)
                .addParams("iconType", "1")
                .build()
                .execute(callback);
    }

    public void loadCategories(BasePresenter.PresenterCallback callback) {
        // This is the only GET request here, and its categoryId and level are fixed values rather
        // than arguments.
        createAppGetBuilder()
                .url(ApiEndpoints.ShopOrderEndpoints.getCategory)
                .addParams("categoryId", "107")
                .addParams("level","2")
                .build()
                .execute(callback);
    }
}
