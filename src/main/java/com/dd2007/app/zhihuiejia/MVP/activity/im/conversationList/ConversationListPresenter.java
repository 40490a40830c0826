/*
 * Asks for the unread count and passes the server's data string to the view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.conversationList;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

public class ConversationListPresenter extends BasePresenter<ConversationListContract.View> {

    private ConversationListContract.Model model;

    public ConversationListPresenter(String tag) {
        model = new ConversationListModel(tag);
        // With loading disabled, onResponse below does not call hideLoading, unlike the other
        // presenters here.
        setLoadingEnabled(false);
    }

    public void loadUnreadCount() {
        model.requestUnreadCount(new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
                // A failed parse or a false state is dropped without a message, leaving the
                // previous text on screen.
                if (bean != null && bean.isState()) {
                    getView().showUnreadCount(bean.getData());
                }
            }
        });
    }
}
