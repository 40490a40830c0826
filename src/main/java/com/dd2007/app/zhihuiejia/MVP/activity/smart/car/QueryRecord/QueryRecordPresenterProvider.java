package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;

public class QueryRecordPresenterProvider extends BasePresenter<QueryRecordContract.View2> {
    @SuppressWarnings("unused")
    private QueryRecordContract.Presenter presenter;

    public QueryRecordPresenterProvider(String j) {
        presenter = new QueryRecordPresenter(j);
    }
}
