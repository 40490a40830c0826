/*
 * Declares both sides of the user page's request flow: a model that starts each network request
 * with a presenter callback, and a view that receives the parsed data. Each load method in
 * UserModel has a matching show method in UserView. Errors reach the view through showError, which
 * UserView inherits from BaseView.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_user;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IntegralOverviewBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CheckUserMassageResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.MoneyAndScoreResponse;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UserInfoResponse;

public class UserContract {
    public interface UserView extends BaseView {
        void showUserInfo(UserInfoResponse.DataBean data); // 获取用户信息

        void showMoneyAndScore(MoneyAndScoreResponse.DataBean data); // 获取账户余额、积分信息

        void showMessageCount(String data); // 获取消息数量

        void showCheckUserMassage(CheckUserMassageResponse.DataBean data);

        void showIntegralOverview(IntegralOverviewBean integralOverview); // 获取积分概览
    }

    /**
     * Implementations only start requests and return nothing. The callback passed in parses the
     * reply and routes it to the view.
     */
    public interface UserModel {
        void loadUserInfo(BasePresenter<UserView>.PresenterCallback callback);

        void loadMoneyAndScore(BasePresenter<UserView>.PresenterCallback callback);

        void loadMessageCount(BasePresenter<UserView>.PresenterCallback callback);

        void checkUserMessage(BasePresenter<UserView>.PresenterCallback callback);

        void loadIntegralOverview(BasePresenter<UserView>.PresenterCallback callback);
    }
}
