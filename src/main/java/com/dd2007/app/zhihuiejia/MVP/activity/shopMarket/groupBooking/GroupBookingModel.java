/*
 * Requests one page of group-buy goods as a POST to the activity goods endpoint. Every request
 * carries activity type "4", the page number and a fixed page size of 10, and the keyword is added
 * only when it is non-empty. The reply goes to the caller's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking;

import android.text.TextUtils;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class GroupBookingModel extends RequestBuilder implements GroupBookingContract.GroupBookingModel {

    /**
     * 拼团 is activity type 4 (the type the goods lists open GroupBookingDetailsActivity for).
     */
    private static final String ACTIVITY_TYPE_GROUP_BOOKING = "4";

    public GroupBookingModel(String tag) {
        super(tag);
    }

    @Override
    public void requestGroupBookings(int pageNum, String keyWord, BasePresenter<GroupBookingContract.GroupBookingView>.PresenterCallback callback) {
        PostFormBuilder builder = createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryItemsByActivity)
                .addParams("activityType", ACTIVITY_TYPE_GROUP_BOOKING)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", "10");
        // Null and empty keywords are both skipped, so an empty keyWord parameter is never sent.
        if (!TextUtils.isEmpty(keyWord)) {
            builder.addParams("keyWord", keyWord);
        }
        builder.build().execute(callback);
    }
}
