/*
 * Sends one GET request for a page of points-change records and passes the raw reply to the
 * presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopIntegral.integralDetail;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.request.DetailQueryParams;

public class IntegralDetailModel extends RequestBuilder {

    public IntegralDetailModel(String tag) {
        super(tag);
    }

    public void requestDetail(DetailQueryParams params, BasePresenter<IntegralDetailContract.DetailView>.PresenterCallback callback) {
        BaseApplication.getCurrentUser();
        String commonAddress = ApiEndpoints.MarketEndpoints.getIntegralDetailListData;
        // The four filter values are copied unchanged from params, with changeType, startDate,
        // endDate and pageNum as query fields. pageSize is fixed at 10 rows, and execute delivers
        // the response or error to callback.
        createGetBuilder().url(commonAddress)
                .addParams("changeType", params.getChangeType())
                .addParams("startDate", params.getStartDate())
                .addParams("endDate", params.getEndDate())
                .addParams("pageNum", params.getPageNum())
                .addParams("pageSize", "10").build().execute(callback);
    }
}
