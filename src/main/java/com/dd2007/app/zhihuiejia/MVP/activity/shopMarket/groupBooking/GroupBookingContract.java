/*
 * Declares the view that receives a page of group-buy goods and the model that requests one page
 * by page number and optional keyword, with the reply going to the presenter's callback.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.groupBooking;

import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.BaseView;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.NewExclusiveBean;

public class GroupBookingContract {

    public interface GroupBookingView extends BaseView {

        void showGroupBookings(NewExclusiveBean bean);
    }

    public interface GroupBookingModel {

        /**
         * keyWord may be empty (all group-buy goods).
         */
        void requestGroupBookings(int pageNum, String keyWord, BasePresenter<GroupBookingView>.PresenterCallback callback);
    }
}
