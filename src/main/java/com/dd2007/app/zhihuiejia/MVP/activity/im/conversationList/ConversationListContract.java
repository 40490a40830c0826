package com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * The message centre: the unread count of the user's notices and the chats.
 */
public class ConversationListContract {

    public interface View extends BaseView {
        void showUnreadCount(String count);
    }

    public interface Model {
        void requestUnreadCount(BasePresenter<View>.PresenterCallback callback);
    }
}
