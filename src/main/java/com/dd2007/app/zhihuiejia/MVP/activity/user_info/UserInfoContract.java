/*
 * Declares the two sides of the user-info screen: Model lists the network and storage calls, each
 * taking a PresenterCallback that receives the reply, and UserInfoView lists what the presenter's
 * callbacks push to the screen.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.user_info;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

import java.util.List;

public class UserInfoContract {
    public interface Model{
        void loadUserInfo(BasePresenter<UserInfoView>.PresenterCallback callback);

        void updateUserField(String userId, String field, String value, BasePresenter<UserInfoView>.PresenterCallback callback);

        void uploadAvatar(String userId, String filePath, BasePresenter<UserInfoView>.PresenterCallback callback);

        void logout(BasePresenter<UserInfoView>.PresenterCallback callback);

        void clearUserData();

        void updateBirthdate(String birthdate, BasePresenter<UserInfoView>.PresenterCallback callback);

        void loadHobbyList(BasePresenter<UserInfoView>.PresenterCallback callback);

        /**
         * This and the next two methods take the raw PresenterCallback type, so they accept a
         * callback from any BasePresenter, not only one typed to UserInfoView.
         */
        void loadRule(BasePresenter.PresenterCallback callback);

        void loadIdCardInfo(BasePresenter.PresenterCallback callback);

        void updateIdCard(String idCard, BasePresenter.PresenterCallback callback);
    }

    public interface UserInfoView extends BaseView {
        void showUserInfo(UserInfoResponse.DataBean userInfo);

        void showHobbyList(List<UserHobbyBean> data);

        @Override
        void onSessionExpired();

        /**
         * Receives only the ID card string taken from the query reply, not the whole user record.
         */
        void showIdCard(String msg);
    }
}
