package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.ShareRecordsFrag;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.ShareRecordsResponse;

/**
 * The visitor invitations the user made, page by page.
 */
public class ShareRecordsContract {

    public interface View extends BaseView {
        /**
         * @param response null when the server reported a failure
         */
        void showShareRecords(ShareRecordsResponse response);
    }

    public interface Model {
        /**
         * @param pageNum 1-based; 10 records a page
         */
        void requestShareRecords(int pageNum, BasePresenter<View>.PresenterCallback callback);
    }
}
