/*
 * Declares both sides used by the password screens: a model whose calls each send one request and
 * report to a PresenterCallback, and a view told of a finished update or of a registration with
 * the new user's id.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.update_password;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.requestBody.AuthCodeBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.RecommendBean;

public class UpdatePasswordContract {

    public interface UpdatePasswordModel {
        void resetPassword(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback);//更新登录密码
        void updatePayPassword(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback);//更新支付密码
        void registerUser(AuthCodeBean passwordRequest, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback);
        void bindRecommender(RecommendBean recommend, String userId, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback);// 绑定推荐人

        /**
         * The extra id is attached to the request, so the callback's id argument tells which call
         * answered.
         */
        void fetchUserInfo(String userId, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback, int id);

        void submitRecommendCode(String recommendCode, BasePresenter<UpdatePasswordView>.PresenterCallback presenterCallback);
    }

    public interface UpdatePasswordView extends BaseView {
        void onUpdateSuccess(String msg);
        void onRegisterSuccess(String userId);
    }

}
