/*
 * Connects the order-message screen to its model: loadMessages turns the JSON reply into a
 * UserMessagesResponse and hands the view either its data or a failure signal, and markAsRead
 * tells the view when the server has answered. Neither method shows a loading indicator itself,
 * and both onError overrides only defer to the base callback.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;

import okhttp3.Call;

/**
 * Loads order messages by type and page and marks single messages read. Results go through the
 * object returned by getView().
 */
public class OrderInformPresenter extends BasePresenter<OrderInformContract.OrderInformView> {

    private OrderInformContract.OrderInformModel model;

    public OrderInformPresenter(String tag) {
        // The tag goes to the model and from there to RequestBuilder.
        model = new OrderInformModelImpl(tag);
    }

    /**
     *  加载消息列表
     */
    public void loadMessages(String messageType, int pageIndex) {
        model.loadMessages(messageType,pageIndex,new PresenterCallback(){
            @Override
            public void onResponse(Object json, int id) {
                handleResponse((String) json, id);
            }

            /**
             * error回调    onError
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            /**
             * 处理返回的结果
             */
            @Override
            public void handleResponse(String json, int id) {
                // A body that does not parse is reported only through onRetry, with no error
                // message shown.
                UserMessagesResponse response = JsonUtils.parseToT(json, UserMessagesResponse.class);
                if (response == null) {
                    getView().onRetry();
                    return;
                }
                // When the server flags failure, the view gets onRetry and the server's message,
                // and its list is left unchanged.
                if (!response.isState()) {
                    getView().onRetry();
                    getView().showError(response.getMsg());
                    return;
                }
                // The data may be null; showList handles that case without touching the list.
                getView().showList(response.getData());
            }
        });
    }

    /**
     * 设置消息为已读
     */
    public void markAsRead(String messageId) {
        model.markAsRead(messageId, new PresenterCallback() {
            @Override
            public void onResponse(Object json, int id) {
                handleResponse((String) json, id);
            }

            /**
             * error回调    onError
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            /**
             * 处理返回的结果
             */
            @Override
            public void handleResponse(String json, int id) {
                // The reply body is not read: any response counts as done and triggers onRetry,
                // which in the fragment posts the unread-count refresh event.
                getView().hideLoading();
                getView().onRetry();
            }
        });
    }
}
