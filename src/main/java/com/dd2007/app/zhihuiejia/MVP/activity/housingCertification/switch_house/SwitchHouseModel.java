/*
 * Requests the user's houses with a POST built by createAppPostBuilder that adds no parameters of
 * its own, and passes the reply straight to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class SwitchHouseModel extends RequestBuilder implements SwitchHouseContract.Model {

    public SwitchHouseModel(String tag) {
        super(tag);
    }

    @Override
    public void loadUserHouses(BasePresenter<SwitchHouseContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.infoByMobile)
                .build()
                .execute(callback);
    }
}
