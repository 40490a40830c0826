/*
 * Sends the activity-notice requests through RequestBuilder: a POST for one page of notices and a
 * POST marking one message read, both reporting to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.activity_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ActivityInformModelImpl extends RequestBuilder implements ActivityInformContract.ActivityInformModel {

    public ActivityInformModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadInformList(String pageIndex, String pageSize, BasePresenter.PresenterCallback presenterCallback) {
        // Page number and size are sent as given strings; the fragment sends, for example, pageNum
        // "2" and pageSize "10".
        createPostBuilderWithAppType()
                .url(ApiEndpoints.MarketEndpoints.queryActivityNotice)
                .addParams("pageNum",pageIndex)
                .addParams("pageSize",pageSize)
                .build().execute(presenterCallback);
    }

    /**
     * 设置消息为已读  普通的post提交
     */
    @Override
    public void markAsRead(String messageId, BasePresenter.PresenterCallback presenterCallback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.setIsRead)
                .addParams("messageId", messageId)
                .build()
                .execute(presenterCallback);
    }
}
