/*
 * Bridges the talk-back screen and TalkBackModelImpl. Each public method forwards its ids to the
 * model together with an anonymous PresenterCallback that turns the network reply into view calls.
 * In every callback, onResponse casts the raw response to String and routes it through
 * handleResponse, which first lets the base class run and then hides the loading indicator. Only
 * openDoor inspects the reply body to tell the view whether the door opened, while the other
 * requests just end the loading state. The model is created once in the constructor and shared by
 * all calls.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;

import okhttp3.Call;

/**
 * In each method below, getView() is used as the TalkBackView: hideLoading,
 * onDoorOpened and showFailure are called on its result.
 */
public class TalkBackPresenter extends BasePresenter<TalkBackContract.TalkBackView> {

    /**
     * Created once per presenter, so every request made through it shares the same requestNumber.
     */
    private TalkBackContract.TalkBackModel model;

    public TalkBackPresenter(String requestNumber) {
        model = new TalkBackModelImpl(requestNumber);
    }

    /**
     * 开门
     * @param deviceId              设备id
     * @param recordId              记录id
     */
    public void openDoor(String deviceId, String recordId, String houseId) {
        model.openDoor(deviceId, recordId, houseId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the base callback delivers the body as a String.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors go only to the base handler, and this callback does not itself hide the
                // loading indicator on failure.
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // Loading is hidden before parsing so it is cleared even when the body cannot be
                // parsed.
                getView().hideLoading();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                // A body that cannot be parsed ends here silently, with neither onDoorOpened nor a
                // failure message.
                if (jsonUtils == null)
                    return;

                // A true state means the door opened. Otherwise the server's msg text is passed to
                // showFailure as it is.
                if (jsonUtils.isState()) {
                    getView().onDoorOpened();
                } else {
                    getView().showFailure(jsonUtils.getMsg());
                }
            }
        });
    }

    /**
     * 呼叫停止（挂断电话）
     * @param recordId              记录id
     */
    public void hangupCall(String recordId) {
        model.hangupCall(recordId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // The hang-up reply body is not examined, so any response just ends the loading
                // state.
                getView().hideLoading();
            }
        });
    }

    /**
     * 接通电话
     * @param recordId              记录id
     */
    public void answerCall(String recordId) {
        model.answerCall(recordId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
            }
        });
    }

    /**
     * 完成任务
     */
    public void finishTask(String taskId) {
        model.finishTask(taskId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Unlike in openDoor, hangupCall and answerCall, this error path also hides the
                // loading indicator, as cancelCall's does.
                getView().hideLoading();
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                getView().hideLoading();
            }
        });
    }

    /**
     * 取消呼叫
     */
    public void cancelCall(String recordId) {
        model.cancelCall(recordId, new PresenterCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideLoading();
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                // As with hangupCall, answerCall and finishTask, the result is not reported to the
                // view beyond ending the loading state.
                getView().hideLoading();
            }
        });
    }
}
