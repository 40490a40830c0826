/*
 * Declares the intercom screen's contract. The model has three requests, each reporting through a
 * presenter callback. The view groups devices by house and sends an invitation SMS for a URL and a
 * device. The operations receive intercom and device selections, and MyTalkBackActivity passes its
 * presenter to the house-list adapter as these operations.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.TalkBackPackage.MyTalkBack;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyTalkBackZZWResponse;

import java.util.List;

public class MyTalkBackContract {

    public interface MyTalkBackModel {

        void requestMyTalkBackList(BasePresenter<MyTalkBackView>.PresenterCallback callback);

        void requestIntercomInfo(String intercomId, String serialNumber, BasePresenter<MyTalkBackView>.PresenterCallback presenterCallback);

        void requestDeviceInfo(MyTalkBackZZWResponse.DataBean deviceId, BasePresenter<MyTalkBackView>.PresenterCallback callback);
    }

    public interface MyTalkBackView extends BaseView {

        void showHouseGroups(List<MyTalkBackZZWResponse.DataBean> houses);

        void sendInvitationSms(String url, MyTalkBackZZWResponse.DataBean deviceBean);
    }

    public interface MyTalkBackOperations {

        void onIntercomSelected(String intercomId, String serialNumber);

        void onDeviceSelected(MyTalkBackZZWResponse.DataBean bean);
    }
}
