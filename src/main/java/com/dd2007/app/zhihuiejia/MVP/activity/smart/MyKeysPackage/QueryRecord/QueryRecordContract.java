/*
 * Pairs the record screen's view and model. The model fetches one page of records for a search
 * time and reports through a presenter callback; the view receives the parsed response.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.QueryRecord;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

public class QueryRecordContract {

    // View 对应 Activity
    public interface RecordView extends BaseView {
        /**
         * RecordPresenter passes null here when the server reports a failed state.
         */
        void onRecordsLoaded(SuperOpenRecordResponse openRecordResponse);
    }

    // Model 接口
    public interface RecordModel {
        void fetchRecords(String searchTime, int pageNum, BasePresenter<RecordView>.PresenterCallback responseCallBack);
    }

}
