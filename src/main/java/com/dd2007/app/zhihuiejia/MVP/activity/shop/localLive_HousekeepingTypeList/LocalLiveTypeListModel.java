package com.dd2007.app.zhihuiejia.MVP.activity.shop.localLive_HousekeepingTypeList;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Requests of the shop-category list; LocalLivePresenter uses it as its model.
 */
public class LocalLiveTypeListModel extends RequestBuilder {

    public LocalLiveTypeListModel(String tag) {
        super(tag);
    }

    /**
     * 用户收货地址 (LocalLivePresenter.loadUserAddress picks the default one from the list).
     */
    public void loadUserAddress(BasePresenter.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.ShopOrderEndpoints.getUserAddress)
                .build()
                .execute(callback);
    }

    /**
     * 分类下的店铺, 10 a page. areaId: the user's address id (userAreaId), or empty to search
     * around the current location. distance / sales: "asc", "desc" or "" (not sorted by it).
     */
    public void loadShopList(String areaId, String categoryId, String condition,
                             String distance, String sales,
                             String pageNum, BasePresenter.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.queryShopLocalLifeData);
        if (TextUtils.isEmpty(areaId)) {
            // getLocation() is {latitude, longitude}; latLon goes as "longitude,latitude" like the
            // other shop lists.
            String[] location = BaseApplication.getInstance().getLocation();
            if (!TextUtils.isEmpty(location[0]) && !TextUtils.isEmpty(location[1])) {
                builder.addParams("latLon", location[1] + "," + location[0]);
            }
        } else {
            builder.addParams("userAreaId", areaId);
        }
        builder.addParams("categoryId", categoryId == null ? "" : categoryId)
                .addParams("condition", condition == null ? "" : condition)
                .addParams("distance", distance == null ? "" : distance)
                .addParams("sales", sales == null ? "" : sales)
                .addParams("pageNum", pageNum)
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }
}
