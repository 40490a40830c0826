/*
 * Declares the activity-notice screen's two sides: the view gets a parsed page of notices or a
 * retry signal, and the model sends the page request and the mark-as-read request, each answering
 * through a presenter callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ActivityInformBean;

public class ActivityInformContract {

    interface ActivityInformView extends BaseView {
        void showList(ActivityInformBean response);

        @Override
        void onRetry();
    }

    interface ActivityInformModel {
        void loadInformList(String pageIndex,String pageSize, BasePresenter.PresenterCallback presenterCallback);
        void markAsRead(String messageId, BasePresenter.PresenterCallback presenterCallback);
    }
}
