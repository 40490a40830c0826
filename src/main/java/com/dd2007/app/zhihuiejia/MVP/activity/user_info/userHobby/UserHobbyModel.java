/*
 * Sends the three tag requests as POSTs and hands each reply to the presenter's callback. The list
 * request adds no parameters of its own. Adding one tag and saving the choice both send the
 * current user id and use the key "hobbyName", holding either one name or the comma-joined
 * selection.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class UserHobbyModel extends RequestBuilder implements UserHobbyContract.Model {

    public UserHobbyModel(String tag) {
        super(tag);
    }

    @Override
    public void loadHobbyList(BasePresenter<UserHobbyContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.queryHobbyList)
                .build()
                .execute(callback);
    }

    @Override
    public void addHobby(String hobbyName, BasePresenter<UserHobbyContract.View>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.addHobby)
                .addParams("userId", BaseApplication.getCurrentUserId())
                .addParams("hobbyName", hobbyName)
                .build()
                .execute(callback);
    }

    @Override
    public void saveUserHobbies(String hobbyNames, BasePresenter<UserHobbyContract.View>.PresenterCallback callback) {
        // Sends the whole selection under the same key that addHobby uses, for example "跑步,读书".
        // The activity stops before calling this when nothing is chosen.
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.addUserHobby)
                .addParams("userId", BaseApplication.getCurrentUserId())
                .addParams("hobbyName", hobbyNames)
                .build()
                .execute(callback);
    }
}
