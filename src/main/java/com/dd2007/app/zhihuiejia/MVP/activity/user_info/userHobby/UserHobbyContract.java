package com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHobbyBean;

import java.util.List;

/**
 * The user's interest tags: the public tags, custom ones, and saving the choice.
 */
public class UserHobbyContract {

    public interface View extends BaseView {
        void showHobbies(List<UserHobbyBean> hobbies);

        void onCustomHobbyAdded(String hobbyName);

        void onHobbiesSaved();
    }

    public interface Model {
        void loadHobbyList(BasePresenter<View>.PresenterCallback callback);

        void addHobby(String hobbyName, BasePresenter<View>.PresenterCallback callback);

        /**
         * @param hobbyNames the chosen tags, comma-separated
         */
        void saveUserHobbies(String hobbyNames, BasePresenter<View>.PresenterCallback callback);
    }
}
