/*
 * Drives an intercom call screen: connect and openDoor each pass the intercom id and serial number
 * to the model and, when the reply passes isSuccess, tell the view the call is connected or the
 * door is open. Both callbacks share isSuccess, which ends the loading state and reports any error
 * itself, so the view only hears of successes through these callbacks.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.DataStringBean;

public class CallZZWPresenter extends BasePresenter<CallZZWContract.View> {

    private CallZZWContract.Model model;

    public CallZZWPresenter(String tag) {
        model = new CallZZWModel(tag);
    }

    public void connect(String intercomId, String serialNumber) {
        model.connect(intercomId, serialNumber, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    getView().onCallConnected();
                }
            }
        });
    }

    public void openDoor(String intercomId, String serialNumber) {
        model.openDoor(intercomId, serialNumber, new PresenterCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (isSuccess(response)) {
                    getView().onDoorOpened();
                }
            }
        });
    }

    /**
     * Returns false without touching the view once it is gone; otherwise a reply that fails to
     * parse, or whose state is false, shows a message and returns false.
     */
    private boolean isSuccess(String response) {
        if (getView() == null) {
            return false;
        }
        getView().hideLoading();
        DataStringBean bean = JsonUtils.parseToT(response, DataStringBean.class);
        if (bean == null) {
            getView().showError("数据解析错误");
            return false;
        }
        if (!bean.isState()) {
            getView().showError(bean.getMsg());
            return false;
        }
        return true;
    }
}
