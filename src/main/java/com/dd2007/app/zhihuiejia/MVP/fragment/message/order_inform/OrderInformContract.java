/*
 * Declares the order-message screen's view and model: the model fetches one page of messages of a
 * given type and marks a message read through presenter callbacks, and the view gets the message
 * list or a retry signal.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.message.order_inform;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserMessagesResponse;

import java.util.List;

public class OrderInformContract {

    public interface OrderInformView extends BaseView {
        void showList(List<UserMessagesResponse.DataBean> response);

        @Override
        void onRetry();
    }

    public interface OrderInformModel {
        void loadMessages(String messageType, int pageIndex, BasePresenter<OrderInformContract.OrderInformView>.PresenterCallback presenterCallback);
        void markAsRead(String messageId, BasePresenter<OrderInformView>.PresenterCallback presenterCallback);
    }
}
