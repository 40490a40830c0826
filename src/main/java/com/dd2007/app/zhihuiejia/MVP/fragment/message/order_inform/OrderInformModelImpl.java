/*
 * Builds the order-message requests on RequestBuilder: a GET for one page of messages of a given
 * type and a POST marking one message read, each answered through the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class OrderInformModelImpl extends RequestBuilder implements OrderInformContract.OrderInformModel {

    public OrderInformModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void loadMessages(String messageType, int pageIndex, BasePresenter<OrderInformContract.OrderInformView>.PresenterCallback presenterCallback) {
        // Page size is fixed at 10, the same count showList uses to end paging; pageIndex 1 with
        // messageType "7" sends pageIndex=1, pageSize=10, messageType=7.
        createAppGetBuilder()
                .url(ApiEndpoints.UserEndpoints.queryAppUserMessage)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "" + 10)
                .addParams("messageType",messageType)
                .build()
                .execute(presenterCallback);
    }

    /**
     * 设置消息为已读  普通的post提交
     */
    @Override
    public void markAsRead(String messageId, BasePresenter<OrderInformContract.OrderInformView>.PresenterCallback presenterCallback) {
        createAppPostBuilder()
                .url(ApiEndpoints.UserEndpoints.setIsRead)
                .addParams("messageId", messageId)
                .build()
                .execute(presenterCallback);
    }
}
