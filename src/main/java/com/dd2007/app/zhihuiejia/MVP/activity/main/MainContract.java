/*
 * Defines the contract between the main screen's presenter, view and model. MainView lists the
 * callbacks through which results reach the screen. MainModel lists the requests the presenter can
 * start, and each one takes a PresenterCallback bound to a BasePresenter of MainView. Results flow
 * from model to callback to view.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CheckIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UpdateIsNewUserBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.ImAccountResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;

import java.util.List;
import java.util.Map;

public class MainContract {

    public interface MainView extends BaseView {

        void onImAccount(ImAccountResponse response);

        /**
         * The unread count reaches the view as a String, not as a number.
         */
        void onMessageCount(String count);

        void onUpdateContent(UpdateContentBean response);

        void onUserHobbyList(List<UserHobbyBean> list);

        void onCheckIsNewUser(CheckIsNewUserBean bean);

        void onUpdateIsNewUser(UpdateIsNewUserBean bean);
    }

    /**
     * No method returns a result; every outcome, including errors, arrives only through the
     * supplied callback.
     */
    public interface MainModel {

        void checkAppUpdate(String version, String appId, String randomStr, BasePresenter<MainView>.PresenterCallback callback);

        void requestCheckCode(BasePresenter<MainView>.PresenterCallback callback);

        /**
         * The caller supplies the whole parameter map; the implementation sends and signs it as
         * given.
         */
        void submitSignedForm(Map<String, String> paramsMap, BasePresenter<MainView>.PresenterCallback callback);

        void checkIsNewUser(BasePresenter<MainView>.PresenterCallback callback);

        void fetchUnreadMessages(BasePresenter<MainView>.PresenterCallback callback);

        void fetchInitData(BasePresenter<MainView>.PresenterCallback callback);

        void updateUserHobby(String userId, String userGender, String birthday, String titleId, BasePresenter<MainView>.PresenterCallback callback);

        void reportAdRecord(String adPutRecordId, String type, BasePresenter<MainView>.PresenterCallback callback);

        void fetchImAccount(BasePresenter<MainView>.PresenterCallback callback);
    }
}
