package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.callZZW;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * A call from an intercom unit: answering connects the call, and the door can be opened.
 */
public class CallZZWContract {

    public interface View extends BaseView {
        void onCallConnected();

        void onDoorOpened();
    }

    public interface Model {
        void connect(String intercomId, String serialNumber, BasePresenter<View>.PresenterCallback callback);

        void openDoor(String intercomId, String serialNumber, BasePresenter<View>.PresenterCallback callback);
    }
}
