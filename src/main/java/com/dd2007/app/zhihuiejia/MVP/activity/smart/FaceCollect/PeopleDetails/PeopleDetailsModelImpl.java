/*
 * Sends the face-delete request for the given ids and passes the raw reply to the presenter's
 * callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class PeopleDetailsModelImpl extends RequestBuilder implements PeopleDetailsContract.PeopleDetailsModel {
    public PeopleDetailsModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void deleteFaces(String ids, BasePresenter<PeopleDetailsContract.PeopleDetailsView>.PresenterCallback callback) {
        // POSTs the comma-separated id string, e.g. "h1,h2", as the single "ids" parameter, so one
        // request covers every house entry.
        createPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.FaceEndpoints.deleteAppFace)
                .addParams("ids", ids)
                .build()
                .execute(callback);
    }
}
