/*
 * Builds and sends the three HTTP requests behind the shop screen: category icons, a page of shops
 * and the user's addresses. Each call hands the caller's callback straight to execute, so results
 * go back to the presenter without processing here. The shop query chooses among three parameter
 * sets based on areaId: device coordinates, neither, or a user area id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.housekeeping;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class HousekeepingModel extends RequestBuilder {
    public HousekeepingModel(String requestTag) {
        super(requestTag);
    }

    /**
     * 加载店铺分类图标
     */
    public void loadIcons(BasePresenter.PresenterCallback callback) {
        // Requests category icons of iconType "0" through the app-type POST builder.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryShopIconList)
                .addParams("iconType", "0")
                .build()
                .execute(callback);
    }

    public void loadShops(String areaId, String condition, String distance, String sales, String pageNum, BasePresenter.PresenterCallback callback) {
        // Read on every call, so the coordinates sent are whatever the application holds at
        // request time.
        String location[]= BaseApplication.getInstance().getLocation();
        // Null or "" selects the coordinate query. The string is built from the second and then
        // the first element of the location array, separated by a comma.
        if (TextUtils.isEmpty(areaId)) {
            createPostBuilderWithAppType()
                    .url(ApiEndpoints.ShopOrderEndpoints.queryShopLocalLifeData)
                    .addParams("latLon", location[1] + "," + location[0])
                    .addParams("condition", condition)
                    .addParams("distance", distance)
                    .addParams("sales", sales)
                    .addParams("pageNum", pageNum)
                    .addParams("pageSize", "10")
                    .build()
                    .execute(callback);
        } else if (areaId.equals("未开启定位-且没有收货地址")) {
            createPostBuilderWithAppType()
                    .url(ApiEndpoints.ShopOrderEndpoints.queryShopLocalLifeData)
                    .addParams("condition", condition)
                    .addParams("distance", distance)
                    .addParams("sales", sales)
                    .addParams("pageNum", pageNum)
                    .addParams("pageSize", "10")
                    .build()
                    .execute(callback);

        } else {
            // Any other value is sent as userAreaId. Page size is 10 in all three branches.
            createPostBuilderWithAppType()
                    .url(ApiEndpoints.ShopOrderEndpoints.queryShopLocalLifeData)
                    .addParams("userAreaId", areaId)
                    .addParams("condition", condition)
                    .addParams("distance", distance)
                    .addParams("sales", sales)
                    .addParams("pageNum", pageNum)
                    .addParams("pageSize", "10")
                    .build()
                    .execute(callback);
        }
    }

    /**
     * 加载收货地址
     */
    public void loadUserAddress(BasePresenter.PresenterCallback callback) {
        // Uses the user GET builder; no parameters are added here.
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build()
                .execute(callback);
    }
}
