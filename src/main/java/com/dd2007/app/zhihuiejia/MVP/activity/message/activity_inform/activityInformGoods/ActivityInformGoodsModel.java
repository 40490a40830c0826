/*
 * Fetches one page of an activity's goods as a POST request built by RequestBuilder and passes the
 * raw reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.message.activity_inform.activityInformGoods;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ActivityInformGoodsModel extends RequestBuilder implements ActivityInformGoodsContract.IActivityInformGoodsModel {
    public ActivityInformGoodsModel(String tag) {
        super(tag);
    }

    @Override
    public void loadGoodsList(String pageNum, String pageSize, String activityId, BasePresenter.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryActiveCommodities)
                .addParams("pageNum", pageNum)
                .addParams("pageSize", pageSize)
                .addParams("activityTypeId", activityId)
                .build()
                .execute(callback);
    }
}
