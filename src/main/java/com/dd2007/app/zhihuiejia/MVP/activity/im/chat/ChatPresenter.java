/*
 * Connects ChatActivity to ChatModel: sendAutoReply posts the auto-reply keyword with the base
 * PresenterCallback, and uploadImage uploads the map image and reports back to the view. The
 * upload callback hides the loading indicator on both error and response, parses the body into
 * PutImageBean, and hands it to sendLocation when its state is true; otherwise it shows the bean's
 * message as a failure.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.chat;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;

import java.util.Map;

import okhttp3.Call;

public class ChatPresenter extends BasePresenter<ChatContract.View> {

    private ChatContract.Model model;

    public ChatPresenter(String tag) {
        super(false);
        model = new ChatModel(tag);
    }

    public void sendAutoReply(Map<String, String> params) {
        model.postParams(params,new PresenterCallback());
    }

    public void uploadImage(String filePath) {
        model.uploadFile(filePath, new PresenterCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }

            @Override
            public void onResponse(Object response, int id) {
                // The raw body is cast to String and routed through handleResponse, so the base
                // handling runs before the view is updated.
                handleResponse((String) response, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
                PutImageBean bean = JsonUtils.parseToT((String) response, PutImageBean.class);
                // When parsing gives null, nothing is sent and no failure is shown; only the
                // loading indicator has been hidden.
                if (bean == null) {
                    return;
                }
                if (bean.isState()) {
                    getView().sendLocation(bean);
                } else {
                    getView().showFailure(bean.getMsg());
                }
            }
        });
    }
}
