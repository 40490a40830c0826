/*
 * Sends the call-records request as an app POST built by RequestBuilder with the given tag. It
 * passes the room id as propertyId, the page number as a decimal string and a fixed page size of
 * 10, and the callback receives the result.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class CallRecordsModelImpl extends RequestBuilder implements CallRecordsContract.CallRecordsModel {


    public CallRecordsModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void requestCallRecords(String roomId, int pageIndex, BasePresenter<CallRecordsContract.CallRecordsView>.PresenterCallback callback) {
        createAppPostBuilder()
                .url(ApiEndpoints.SmartEndpoints.IntercomEndpoints.queryCallRecord)
                .addParams("propertyId", roomId)
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .build()
                .execute(callback);
    }
}
