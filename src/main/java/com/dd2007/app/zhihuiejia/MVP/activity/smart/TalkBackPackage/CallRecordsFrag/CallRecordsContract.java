/*
 * Declares the call-records contract: a model that requests one page of records for a room id and
 * reports through a presenter callback, and a view that receives the parsed response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.CallRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.CallRecordsResponse;

public class CallRecordsContract {

    public interface CallRecordsModel {
        void requestCallRecords(String roomId, int pageIndex, BasePresenter<CallRecordsView>.PresenterCallback callback);
    }

    public interface CallRecordsView extends BaseView {
        void showCallRecords(CallRecordsResponse response);

    }
}
