/*
 * Declares the chat screen's MVP pair: the model posts form parameters or uploads a file and
 * reports through a presenter callback, while the view turns a picked commodity or an upload
 * result into an outgoing chat message.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.chat;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImItemsResponse;

import java.util.Map;

public class ChatContract {
    public interface Model {
        void postParams(Map<String, String> params, BasePresenter<View>.PresenterCallback callback);

        void uploadFile(String filePath, BasePresenter<View>.PresenterCallback callback);
    }

    public interface View extends BaseView {
        void sendCommodity(ImItemsResponse.DataBean data);
        void sendLocation(PutImageBean data);
    }
}
