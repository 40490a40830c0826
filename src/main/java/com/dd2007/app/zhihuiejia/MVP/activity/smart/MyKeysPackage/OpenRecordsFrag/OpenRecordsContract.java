package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.SuperOpenRecordResponse;

/**
 * The user's door-opening records, page by page.
 */
public class OpenRecordsContract {

    public interface View extends BaseView {
        /**
         * @param response null when the server reported a failure
         */
        void showOpenRecords(SuperOpenRecordResponse response);
    }

    public interface Model {
        /**
         * @param pageNum 1-based; 10 records a page
         */
        void requestOpenRecords(int pageNum, BasePresenter<View>.PresenterCallback callback);
    }
}
