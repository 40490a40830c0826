/*
 * Fetches the child areas of one parent area by posting the parent id to the shop area endpoint,
 * and hands the raw response to the presenter's callback to parse.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.receiving_address.select_receiving_area;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class AreaModelImpl extends RequestBuilder implements SelectReceivingAreaContract.AreaModel {
    public AreaModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void fetchAreas(String parentId, BasePresenter<SelectReceivingAreaContract.AreaView>.PresenterCallback callback) {
        // The parent id goes out as the areaId parameter, and the activity passes "0" to get the
        // top level.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.ShopOrderEndpoints.getAreaData)
                .addParams("areaId",parentId)
                .build().execute(callback);
    }
}
