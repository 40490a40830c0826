/*
 * Carries out the welcome model's requests: clearing the cache deletes stored user data, and
 * reporting an ad sends one POST request whose result goes to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.welcome;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

/**
 * Describe: 描述   欢迎页面
 */

public class WelcomeModelImpl extends RequestBuilder implements WelcomeContract.WelcomeModel {

    public WelcomeModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void clearCache() {
        DbUtil.clearUserData();
    }

    @Override
    public void reportAdRecord(String putOfRecordId, String type, BasePresenter<WelcomeContract.WelcomeView>.PresenterCallback callback) {
        // Expects home data to be present, because the request reads the current house id from it
        // with no null check.
        UserHomeBean.DataBean bean = BaseApplication.getHomeData();
        // The request carries three parameters: the house id, the ad's record id and the caller's
        // type value.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.AdEndpoints.addPlayAndConsumption)
                .addParams("houseId", bean.getHouseId())
                .addParams("putOfRecordId", putOfRecordId)
                .addParams("type", type)
                .build().execute(callback);
    }
}
