/*
 * Builds the two POSTs of the vote detail screen: one to voteResult, and one to joinVote with the
 * chosen option text. Both attach the current user and house ids read from BaseApplication at call
 * time and execute with the caller's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote_info;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.callback.VoteInfoCallback;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Both requests go to the property company's server (YjkEndpoints) with the topic id, the user
 * and the house (wyHouseId).
 */
public class VoteInfoModelImpl extends RequestBuilder implements VoteInfoContract.VoteInfoModel {

    public VoteInfoModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestVoteInfo(String id, VoteInfoCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.voteResult)
                .addParams("id", id)
                .addParams("userId", userId())
                .addParams("houseId", houseId())
                .build()
                .execute(callback);
    }

    @Override
    public void submitVote(String id, String select, StringCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.YjkEndpoints.joinVote)
                .addParams("id", id)
                .addParams("select", select)
                .addParams("userId", userId())
                .addParams("houseId", houseId())
                .build()
                .execute(callback);
    }

    /**
     * Returns an empty string rather than null when no user is logged in, so the parameter is
     * still sent.
     */
    private static String userId() {
        UserBean user = BaseApplication.getCurrentUser();
        return user == null ? "" : user.getUserId();
    }

    /**
     * Same fallback for the house: with no home selected, houseId is sent empty instead of the
     * request being refused.
     */
    private static String houseId() {
        UserHomeBean.DataBean home = BaseApplication.getHomeData();
        return home == null ? "" : home.getWyHouseId();
    }
}
