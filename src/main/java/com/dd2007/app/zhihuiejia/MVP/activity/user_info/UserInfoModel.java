/*
 * Builds and sends the user-info HTTP requests: each request method picks one of the two
 * RequestBuilder post builders, sets an ApiEndpoints URL and parameters, and passes the callback
 * to execute, which receives the reply. The tag given to the constructor goes to RequestBuilder.
 * Only clearUserData works locally, through DbUtil.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.tools.DbUtil;

import java.io.File;

public class UserInfoModel extends RequestBuilder implements UserInfoContract.Model {

    public UserInfoModel(String tag) {
        super(tag);
    }

    @Override
    public void loadUserInfo(BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryUserInfo)
                .build()
                .execute(callback);
    }

    @Override
    public void updateUserField(String userId, String field, String value, BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {

        // Maps the screen's field code to the server's parameter name: "1" posts name, "2" sex,
        // "3" shopAddress, so field "2" with value v sends sex=v.
        String str = "";
        switch (field) {
            case "1":
                str = "name";
                break;
            case "2":
                str = "sex";
                break;
            case "3":
                str = "shopAddress"; // 修改地址参数
                break;
        }
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.updatePersonInfo)
                .addParams(str, value)
                .build()
                .execute(callback);
    }

    @Override
    public void uploadAvatar(String userId, String filePath, BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {
        // The file name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg";
        // a path with no slash is used whole.
        String name=filePath.split("/")[filePath.split("/").length-1];
        // The file goes in the multipart part named mFile under the file name taken above.
        File file = new File(filePath);
        createAppPostBuilder()
                .addFile("mFile",name, file)
                .url(ApiEndpoints.UserEndpoints.uploadPersonPhoto)
                .build()
                .execute(callback);
    }

    @Override
    public void logout(BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.logOut)
                .build()
                .execute(callback);

    }

    @Override
    public void clearUserData() {
        // Wipes the locally stored user data; LogoutCallback calls this on both success and
        // failure.
        DbUtil.clearUserData();
    }

    @Override
    public void updateBirthdate(String birthdate, BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.updateBirthdate)
                .addParams("birthdate", birthdate)
                .build()
                .execute(callback);

    }

    @Override
    public void loadHobbyList(BasePresenter<UserInfoContract.UserInfoView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.queryUserPrivateHobby)
                .build()
                .execute(callback);
    }

    @Override
    public void loadRule(BasePresenter.PresenterCallback callback) {
        // Sends ruleType "2" to the market survey endpoint; the reply goes to LoadRuleCallback,
        // which does not parse it.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.updateMarketIntegralSurvey)
                .addParams("ruleType", "2")
                .build()
                .execute(callback);
    }

    @Override
    public void loadIdCardInfo(BasePresenter.PresenterCallback callback) {
        // Reads the current user's phone at call time, so a user must be logged in; a null from
        // getCurrentUser would throw here.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.queryIdCard)
                .addParams("mobile", BaseApplication.getCurrentUser().getPhone())
                .build()
                .execute(callback);
    }

    @Override
    public void updateIdCard(String idCard, BasePresenter.PresenterCallback callback) {
        // Identifies the user by the stored phone number, as loadIdCardInfo does, and sends the
        // new number as idCard.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.UserEndpoints.updateIdCard)
                .addParams("mobile", BaseApplication.getCurrentUser().getPhone())
                .addParams("idCard", idCard)
                .build()
                .execute(callback);

    }
}
