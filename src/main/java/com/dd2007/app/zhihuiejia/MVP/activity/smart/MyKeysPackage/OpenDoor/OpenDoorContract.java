/*
 * Declares the view callbacks and model requests for the door-opening screen. The model posts
 * three requests: an open, an open record and a share-state update, and each ends in a presenter
 * callback. The presenter reports the outcomes back through these view methods.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.MyKeysPackage.OpenDoor;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew.MyLocksNewBean;

public class OpenDoorContract {

    public interface OpenDoorView extends BaseView {

        void showOpenMessage(String message);

        void showGuardDetail(MyLocksNewBean.GuardListBean guardBean);

        /**
         * userType is the same value passed to the open request, handed back together with the
         * result.
         */
        void onOpenResult(boolean state, String msg, String userType);

        void onGuardOpened(MyLocksNewBean.GuardListBean guardBean);

        void onShareUpdated(MyLocksNewBean.GuardListBean guardBean);

        void showErrorMessage(String message);
    }

    public interface OpenDoorModel {

        void openDoor(String userType, MyLocksNewBean.GuardListBean guardBean, String openFloor, BasePresenter<OpenDoorView>.PresenterCallback callback);

        void registerGuardRecord(MyLocksNewBean.GuardListBean guardBean, BasePresenter<OpenDoorView>.PresenterCallback callback);

        /**
         * openState is sent exactly as given; the presenter passes "1" after a successful recorded
         * open and "0" otherwise.
         */
        void updateShareState(MyLocksNewBean.GuardListBean guardBean, String openState, BasePresenter<OpenDoorView>.PresenterCallback callback);
    }
}
