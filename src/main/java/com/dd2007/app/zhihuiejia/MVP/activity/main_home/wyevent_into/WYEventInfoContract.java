package com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent_into;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * Community event detail: whether the user has already signed up.
 */
public class WYEventInfoContract {

    public interface View extends BaseView {
        void showSignedUp(boolean signedUp);
    }

    public interface Model {
        void requestSignedUp(String eventId, BasePresenter<View>.PresenterCallback callback);
    }
}
