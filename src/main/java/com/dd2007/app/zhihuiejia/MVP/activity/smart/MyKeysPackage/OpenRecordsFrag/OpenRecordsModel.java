/*
 * Posts one page request for the current user's door-opening records, 10 records a page, and hands
 * the raw answer to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserBean;

public class OpenRecordsModel extends RequestBuilder implements OpenRecordsContract.Model {

    public OpenRecordsModel(String tag) {
        super(tag);
    }

    @Override
    public void requestOpenRecords(int pageNum, BasePresenter<OpenRecordsContract.View>.PresenterCallback callback) {
        // With no logged-in user the mobile parameter is sent as an empty string, so the request
        // is still made.
        UserBean user = BaseApplication.getCurrentUser();
        // The page number goes out as a decimal string and the page size is fixed at 10.
        createPostBuilderWithAppType()
                .url(ApiEndpoints.SmartEndpoints.GuardEndpoints.appQueryOpenRecord)
                .addParams("mobile", user == null ? "" : user.getPhone())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }
}
