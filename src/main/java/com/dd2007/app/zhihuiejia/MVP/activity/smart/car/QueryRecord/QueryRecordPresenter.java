package com.dd2007.app.zhihuiejia.MVP.activity.smart.car.QueryRecord;

import com.dd2007.app.zhihuiejia.base.RequestBuilder;

public class QueryRecordPresenter extends RequestBuilder implements QueryRecordContract.Presenter {
    public QueryRecordPresenter(String j) {
        super(j);
    }

}
