package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class QueryRecordPresenter extends RequestBuilder implements QueryRecordContract.Presenter {
    public QueryRecordPresenter(String j) {
        super(j);
    }

    @Override
    public void queryRecords(String url, BasePresenter<QueryRecordContract.View2>.PresenterCallback callback) {
        createAppPostBuilder().url(url).build().execute(callback);
    }
}
