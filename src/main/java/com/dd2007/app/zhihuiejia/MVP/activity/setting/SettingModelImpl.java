/*
 * Builds the settings screen's POST requests through the inherited RequestBuilder and passes each
 * reply, unparsed, to the given callback. The version check uses createAppPostBuilder. The two
 * user-setting calls use createPostBuilderWithAppType and identify the user from
 * BaseApplication.getCurrentUser.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.setting;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class SettingModelImpl extends RequestBuilder implements SettingContract.SettingModel{

    public SettingModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void checkUpdate(String version, String packageName, String xtType, BasePresenter<SettingContract.SettingView>.PresenterCallback callback) {

        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.checkVersion)
                .addParams("version", version)
                .addParams("appId", packageName)
                .addParams("xtType", xtType)
                .build()
                .execute(callback);
    }

    @Override
    public void loadUserSetting(BasePresenter<SettingContract.SettingView>.PresenterCallback callback) {

        // The current user is read fresh on each call, and it is dereferenced directly, so a user
        // must be set before this request is made.
        UserBean userBean = BaseApplication.getCurrentUser();

        // userType "0" and source "ZHYJ" are fixed values. Both the query and the update send the
        // same four identifying parameters.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserSetting)
                .addParams("userType", "0")
                .addParams("userId", userBean.getUserId())
                .addParams("mobile", userBean.getPhone())
                .addParams("source", "ZHYJ")
                .build()
                .execute(callback);
    }

    @Override
    public void updateSoundSetting(String soundSetting, BasePresenter<SettingContract.SettingView>.PresenterCallback callback) {

        UserBean userBean = BaseApplication.getCurrentUser();

        // The new flag is sent exactly as the caller gives it; SettingActivity passes "1" or "0".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.updateUserSetting)
                .addParams("userType", "0")
                .addParams("userId", userBean.getUserId())
                .addParams("mobile", userBean.getPhone())
                .addParams("source", "ZHYJ")
                .addParams("usersoundonoroff", soundSetting)
                .build()
                .execute(callback);
    }
}
