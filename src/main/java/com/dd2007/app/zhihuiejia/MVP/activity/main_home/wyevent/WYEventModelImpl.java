/*
 * Sends the request for the activity list as a POST through the tagged builder from RequestBuilder
 * and hands the reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent;

import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventContract.WYEventModel;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventContract.WYEventView;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class WYEventModelImpl extends RequestBuilder implements WYEventModel {

    public WYEventModelImpl(String tag) {
        super(tag);
    }

    @Override public void requestEvents(String houseId, BasePresenter<WYEventView>.PresenterCallback callback) {
        // The houseId value is read from BaseApplication's home data at call time, so that data
        // must be non-null when this runs.
        createAppPostBuilder().url(ApiEndpoints.YjkEndpoints.findActivities)
            .addParams("houseId", BaseApplication.getHomeData().getWyHouseId())
            .build()
            .execute(callback);
    }
}
