/*
 * Posts the house id and the current user's id to findAllVoteTopics through the app's post builder
 * and hands the raw reply to the presenter's callback. With no logged-in user the userId parameter
 * is sent empty.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class VoteModel extends RequestBuilder implements VoteContract.Model {

    public VoteModel(String tag) {
        super(tag);
    }

    @Override
    public void requestVoteTopics(String houseId, BasePresenter<VoteContract.View>.PresenterCallback callback) {
        UserBean user = BaseApplication.getCurrentUser();
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.findAllVoteTopics)
                .addParams("houseId", houseId)
                .addParams("userId", user == null ? "" : user.getUserId())
                .build()
                .execute(callback);
    }
}
