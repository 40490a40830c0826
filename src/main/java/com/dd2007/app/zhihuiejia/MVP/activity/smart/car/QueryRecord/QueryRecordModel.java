/*
 * Posts to whatever url the presenter passes, adds no parameters of its own, and returns the raw
 * reply to the callback, so each tab picks its own endpoint.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class QueryRecordModel extends RequestBuilder implements QueryRecordContract.Model {
    public QueryRecordModel(String tag) {
        super(tag);
    }

    @Override
    public void queryRecords(String url, BasePresenter<QueryRecordContract.View>.PresenterCallback callback) {
        createAppPostBuilder().url(url).build().execute(callback);
    }
}
