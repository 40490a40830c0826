package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.switch_house;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.UserHomeBean;

import java.util.List;

/**
 * The user's houses, to pick the current one from.
 */
public class SwitchHouseContract {

    public interface View extends BaseView {
        void showHouses(List<UserHomeBean.DataBean> houses);
    }

    public interface Model {
        /**
         * The houses of the logged-in user (the same request the home tab uses).
         */
        void loadUserHouses(BasePresenter<View>.PresenterCallback callback);
    }
}
