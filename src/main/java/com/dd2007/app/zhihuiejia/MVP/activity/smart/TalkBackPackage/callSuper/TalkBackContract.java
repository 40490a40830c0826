package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callSuper;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * Contract for the intercom call screen. The model sends the requests, and the view is told when a
 * call has been accepted.
 */
public class TalkBackContract {

    public interface TalkBackModel {

        /**
         * 呼叫停止（挂断电话）
         * @param recordId              记录id
         */
        void hangupCall(String recordId,BasePresenter<TalkBackView>.PresenterCallback presenterCallback);

        /**
         * 开门
         * @param deviceId              设备id
         * @param recordId              记录id
         */
        void openDoor(String deviceId, String recordId, String houseId,BasePresenter<TalkBackView>.PresenterCallback presenterCallback);

        /**
         * 接通电话
         * @param recordId              记录id
         */
        void answerCall(String recordId,BasePresenter<TalkBackView>.PresenterCallback presenterCallback);

        /**
         * 完成任务
         */
        void finishTask(String taskId,BasePresenter<TalkBackView>.PresenterCallback presenterCallback);

        /**
         * 取消呼叫
         */
        void cancelCall(String recordId,BasePresenter<TalkBackView>.PresenterCallback presenterCallback);
    }

    public interface TalkBackView extends BaseView {
        /**
         * Called only after the open-door request returns a successful state.
         */
        void onDoorOpened();
    }

}
