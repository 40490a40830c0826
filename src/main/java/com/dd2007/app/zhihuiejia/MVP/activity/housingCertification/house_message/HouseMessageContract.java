package com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.house_message;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;

/**
 * House details screen: shows the house passed in and can cancel its certification.
 */
public class HouseMessageContract {

    public interface View extends BaseView {
        /**
         * The certification of the shown house was cancelled on the server.
         */
        void onHouseCancelled();
    }

    public interface Model {
        /**
         * @param id the certification record id (HomeBean.getId())
         */
        void cancelNotarize(String id, BasePresenter<View>.PresenterCallback callback);
    }
}
