/*
 * Connects the door-access settings view to its model. loadPasswordList and savePassword each pass
 * a callback that turns the raw JSON response into view calls. A load fills the list or shows the
 * server message. A save shows a result message and then always asks the view to reload, so the
 * list reflects what the server stored.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.keyPasswordSet;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.PropertyMsgResponse;

import okhttp3.Call;

/**
 * 智能生活：我的钥匙>一键开门设置：对讲门禁:设置开门密码/转接手机号 Presenter
 */

public class KeyPasswordSetPresenter extends BasePresenter<KeyPasswordSetContract.KeyPasswordSetView> {

    /**
     * The model is built with the tag passed to the constructor, so requests made here carry the
     * same tag as the owning activity.
     */
    private KeyPasswordSetContract.KeyPasswordSetModel model;

    public KeyPasswordSetPresenter(String tag) {
        model = new KeyPasswordSetModelImpl(tag);
    }

    public void loadPasswordList() {
        model.loadPasswordList(new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response is cast to String, so this relies on the request layer delivering
                // the body as text.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                super.handleResponse(json, id);
                // Loading is hidden before parsing, so the indicator also goes away when the JSON
                // cannot be read.
                getView().hideLoading();
                PropertyMsgResponse result = JsonUtils.parseToT(json, PropertyMsgResponse.class);
                // JSON有错
                if (result == null) {
                    // When the JSON cannot be parsed, the method returns without any message, and
                    // the list keeps whatever it showed before.
                    return;
                }
                // 返回成功
                if (result.isState()) {
                    // On a successful state, the data list goes to the view as-is, and the adapter
                    // replaces its rows with it.
                    getView().showPasswordList(result.getData());
                }
                // 返回失败
                else {
                    getView().showFailure(result.getMsg());
                }
            }
        });
    }

    public void savePassword(PropertyMsgResponse.DataBean request) {
        model.savePassword(request, new PresenterCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String json, int id) {
                super.handleResponse(json, id);
                getView().hideLoading();
                // Only state and msg are read from a save response, so it is parsed into the
                // generic JsonUtils type rather than a specific response class.
                JsonUtils result = JsonUtils.parseToT(json, JsonUtils.class);
                // JSON有错
                if (result == null) {
                    getView().showFailure("保存失败");
                    // Even an unreadable reply triggers a reload, so the rows go back to the
                    // server's values.
                    getView().onRefresh();
                    return;
                }
                // 返回成功
                if (result.isState()) {
                    // The success text is shown through the same showFailure call that shows error
                    // messages.
                    getView().showFailure("保存成功");
                }
                // 返回失败
                else {
                    getView().showFailure(result.getMsg());
                }
                // This runs after both success and failure, so any edits the server rejected are
                // replaced by the stored values.
                getView().onRefresh();
            }
        });
    }
}
