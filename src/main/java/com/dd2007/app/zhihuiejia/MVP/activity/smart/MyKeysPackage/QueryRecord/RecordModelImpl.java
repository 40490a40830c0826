/*
 * Builds and sends one POST request for a page of door-opening records. The request carries the
 * search time, the page number, a fixed page size of 10 and the signed-in user's phone number. The
 * raw response goes to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class RecordModelImpl extends RequestBuilder implements QueryRecordContract.RecordModel {

    public RecordModelImpl(String presenterName) {
        super(presenterName);
    }

    @Override
    public void fetchRecords(String searchTime, int pageNum, BasePresenter<QueryRecordContract.RecordView>.PresenterCallback responseCallBack) {
        // A user must be signed in; otherwise getPhone is called on null.
        UserBean userBean = BaseApplication.getCurrentUser();
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.queryAllRecords)
                .addParams("searchTime", searchTime)
                .addParams("pageNum", pageNum + "")
                .addParams("pageSize", "10")
                .addParams("mobile", userBean.getPhone())
                .build()
                .execute(responseCallBack);
    }
}
