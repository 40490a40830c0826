/*
 * Fetches the user's unread message count with a GET built by createGetBuilderWithUser, adding no
 * parameters of its own, and passes the reply to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.RequestBuilder;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;

public class ConversationListModel extends RequestBuilder implements ConversationListContract.Model {

    public ConversationListModel(String tag) {
        super(tag);
    }

    @Override
    public void requestUnreadCount(BasePresenter<ConversationListContract.View>.PresenterCallback callback) {
        createGetBuilderWithUser()
                .url(ApiEndpoints.UserEndpoints.queryUnreadMessage)
                .build()
                .execute(callback);
    }
}
